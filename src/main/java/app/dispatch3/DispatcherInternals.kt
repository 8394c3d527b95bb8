/*
 * Implements callbacks from RxJava, Glide, Compose snapping, Material bottom navigation,
 * ViewPager2 accessibility, ad SDKs, Play Tasks, Crashlytics, kotlinx-serialization and a reader
 * theme on one class, all sharing the untyped delegate field. Each constructor fills delegate with
 * one kind of state, and most role methods cast delegate to the type their role expects. An
 * instance therefore works only for the roles that match the constructor that built it, and any
 * other role's method throws ClassCastException. The theme getters and onMenuModeChange read no
 * state and work on any instance.
 */
package app.dispatch3

import accessibility.ViewAction
import ads.ScarAdapter
import adloading.AdLoadContext
import ads.AdLoadListener
import adcore.AdUnitConfig
import adcore.ShowableAd
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.gestures.snapping.b_2
import androidx.compose.foundation.gestures.snapping.d
import androidx.compose.foundation.gestures.t0_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.model.y_2
import app.comment.CommentApi
import app.comment.CommentApiHolder
import browser.BrowserLauncher
import com.bumptech.glide.load.Option
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.common.collect.w6_2
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.alvozo.app.ui.comment.CommentFragment
import com.alvozo.app.ui.comment.dialog.CommentPostListener
import com.alvozo.app.ui.login.LoginFragment
import com.alvozo.app.ui.main.MainNavigationListener
import commentlist.CommentItem
import commentmappers.CommentPageMapper
import com.elritix.data.FunctionAdapter
import app.search.Providers
import factory.RepositoryFactory
import functions.ValueFunction
import androidx.core.view.WindowInsetsControllerCompat
import holder.ValueHolder
import inject.AppDependencies
import inject.RemoteSourceFactory
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.g_2
import link.LinkClickListener
import menu.MenuCallback
import menu.MenuModel
import module.DependencyModule
import pager.PagerAccessibilityHelper
import prefs.PreferenceStore
import app.net.http.MapCallback
import com.elritix.data.FunctionAdapter
import io.reactivex.schedulers.Schedulers
import theme.ReaderTheme
import user.UserInfo
import util.ListUtils
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CountDownLatch

/*
 * The roles of Dispatcher that stand in for library internals and outside SDK callbacks (RxJava's
 * zip, Glide's cache key, Compose snapping, bottom navigation's menu callback, ViewPager2
 * accessibility, a reader theme, ad and Play Tasks listeners, Crashlytics, kotlinx-serialization
 * buffer pools, Firebase's app id preferences), moved aside from Dispatcher: nothing in the app
 * constructs a Dispatcher in these roles. Kept out of the build (see the README).
 */
class DispatcherInternals : b_2, ViewAction, Option.CacheKeyUpdater<Any?>, AdViewParentApi, MenuCallback,
    LinkClickListener, AdLoadListener, ValueFunction, ReaderTheme, OnSuccessListener<Any?>, OnFailureListener,
    OnCanceledListener {

    /**
     * The role's state object, set by whichever constructor ran, and read back by a cast in each
     * stateful method.
     */
    @JvmField
    var delegate: Any? = null

    // Applies the zipper to the single source value wrapped in an array.
    override fun apply(o: Any): Any? {
        val result = ((delegate as g_2).c as ValueFunction).apply(arrayOf(o))
        // RxJava streams may not carry null, so a null result from the zipper fails here with this
        // message instead of going downstream.
        ObjectHelper.requireNonNull(result, "The zipper returned a null value")
        return result
    }

    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        // The value must be a Long, and any other type throws ClassCastException before the digest
        // is touched.
        val frame = value as Long
        digest.update(keyBytes)
        // The key bytes go in first, then the long as 8 bytes. Locking the shared buffer keeps the
        // rewind, putLong and array() of one call from interleaving with another thread's.
        // Rewinding to 0 makes each putLong overwrite the same 8 bytes, so frame 1000 always adds
        // 00 00 00 00 00 00 03 E8 (big-endian by default).
        synchronized(delegate as ByteBuffer) {
            ((delegate as ByteBuffer) as Buffer).position(0)
            digest.update((delegate as ByteBuffer).putLong(frame).array())
        }
    }

    override suspend fun c(
        scope: t0_2,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): androidx.compose.foundation.gestures.snapping.a {
        val animationState = androidx.compose.animation.core.b_2.b(28, 0.0f, velocity)
        // The snap target keeps the offset's size but takes the fling's direction. For example,
        // offset -120 with velocity 300 gives 1 * 120 = 120.
        val distance = Math.abs(offset)
        return d.b(
            scope,
            Math.signum(velocity) * distance,
            offset,
            animationState,
            delegate as androidx.compose.animation.core.AnimationSpec<Float>,
            onAnimationStep
        )
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val navigationView: NavigationBarView = delegate as BottomNavigationView
        // When f is set and the tapped item is already selected, the item's index in the
        // fragment's tabIds goes out on reselectEvents and true is returned without reaching e.
        // With tabIds [a, b, c], reselecting b emits 1, and an id missing from tabIds emits -1.
        if (navigationView.f != null && item.itemId == navigationView.selectedItemId) {
            val fragment = (navigationView.f as MainNavigationListener).fragment
            val viewModel = fragment.viewModel
            val index = fragment.tabIds.indexOf(item.itemId)
            viewModel.reselectEvents.onNext(index)
            return true
        }
        // Otherwise e, when set, receives the item, and the method returns false whether or not e
        // was set.
        val selectedListener = navigationView.e
        if (selectedListener != null) {
            (selectedListener as MainNavigationListener).onNavigationItemSelected(item)
        }
        return false
    }

    // The clicked url is not used; the terms of service page is always opened.
    override fun onLinkClick(url: String) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // link is tapped.
        val context = (delegate as LoginFragment).requireContext()
        BrowserLauncher.open(context, "https://h5.example/v1/h5/common/termsService.html")
    }

    override fun onMenuModeChange(menu: MenuModel) {
    }

    override fun getTextColor(): Int {
        return Color.parseColor("#454545")
    }

    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val helper = delegate as PagerAccessibilityHelper
        // The next index comes from the view passed in, but the move is applied to the helper's
        // viewPager, with smooth scrolling and only while its r flag is true. True is returned
        // either way.
        val nextItem = pager.currentItem + 1
        val target = helper.viewPager as ViewPager2
        if (target.r) {
            target.c(nextItem, true)
        }
        return true
    }

    // Returns a new drawable when forceNew is set, otherwise a cached one.
    override fun getBackground(context: Context, forceNew: Boolean): Drawable {
        // A forced call builds a fresh drawable that is not cached. Otherwise the first call fills
        // delegate, and every later call returns that same instance, so its callers share one
        // drawable and its state.
        if (forceNew) {
            return ColorDrawable(Color.parseColor("#F3D89C"))
        }
        if ((delegate as ColorDrawable?) == null) {
            delegate = ColorDrawable(Color.parseColor("#F3D89C"))
        }
        return delegate as ColorDrawable
    }

    override fun getThemeId(): String {
        return "theme.2"
    }

    override fun isNightMode(): Boolean {
        return false
    }

    override fun onAdLoaded() {
        // Files the loaded ad in the adapter's loadedAds under its placement id.
        val request = delegate as AdLoadContext
        (request.cache as ScarAdapter).loadedAds.put((request.placement as AdUnitConfig).placementId, request.ad as ShowableAd)
    }

    /**
     * Cancel, failure and success all count down the same latch from mode 29, so a thread awaiting
     * it wakes once the task ends in any way. Counts past zero have no effect.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(delegate as AdView, configuration)
    }

    override fun onFailure(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun getMaskColor(): Int {
        return Color.parseColor("#80000000")
    }

    fun updateSystemBars(types: Int) {
        (delegate as WindowInsetsControllerCompat).hide(types)
    }

    fun handleUncaughtException(
        settingsProvider: com.google.firebase.crashlytics.internal.settings.b_2,
        thread: Thread,
        throwable: Throwable
    ) {
        val controller = delegate as com.google.firebase.crashlytics.internal.common.k_2
        // The controller's lock is held while the crash task is queued and waited on, so uncaught
        // exceptions from several threads are handled one at a time.
        synchronized(controller) {
            Objects.toString(throwable)
            thread.name
            val timestamp = System.currentTimeMillis()
            val worker = controller.e.a
            val callable = com.google.firebase.crashlytics.internal.common.i_2(
                controller, timestamp, throwable, thread, settingsProvider
            )
            val task = synchronized(worker.b) {
                // Chaining onto worker.c under worker.b keeps queued tasks in submission order,
                // each starting after the previous one finishes, and worker.c then points at the
                // newest task.
                worker.c = worker.c.continueWithTask(worker.a, w6_2(callable, 3))
                worker.c
            }
            try {
                com.google.firebase.crashlytics.internal.common.x_2.a(task)
            } catch (e: Exception) {
                // Waiting for the crash task is best effort.
            }
        }
    }

    // Returns the buffer's array to the shared pool while the pool has room.
    fun releaseBuffer() {
        val reader = delegate as kotlinx.serialization.json.internal.j_2
        val pool = kotlinx.serialization.json.internal.e_2.c
        val array = reader.c.array()
        // The pool's lock makes the size check and addLast one step across threads.
        synchronized(pool) {
            val total = pool.b
            // The array is kept only while the pool's total plus its size stays under d.a.
            // Otherwise it is not added and is left for the garbage collector.
            if (array.size + total < kotlinx.serialization.json.internal.d.a) {
                pool.b = total + array.size / 2
                (pool.a_4 as ArrayDeque<ByteArray>).addLast(array)
            }
        }
    }

    constructor(dependencies: AppDependencies) {
        // Builds a provider chain on the module. Each step is wrapped in Providers.singleton and
        // fed the providers before it, and delegate ends up holding the repository factory's
        // provider.
        val module = DependencyModule(dependencies)
        val moduleProvider = Providers.singleton(ValueHolder(module as Any))
        val configProvider = Providers.singleton(androidx.work.impl.model.e_2(11, module, moduleProvider))
        val sourceProvider = Providers.singleton(RemoteSourceFactory(module))
        val repositoryProvider = Providers.singleton(y_2(configProvider, sourceProvider, module))
        delegate = Providers.singleton(RepositoryFactory(repositoryProvider))
    }

    // The mode selects which state object this instance holds.
    constructor(mode: Int) {
        // Mode 10 gives the 8-byte buffer used by update (exactly one long), 22 a Bundle, and 29
        // the one-count latch used by the Tasks listeners. Any other mode, 0 included, gives an
        // empty HashSet.
        delegate = when (mode) {
            10 -> ByteBuffer.allocate(8)
            22 -> Bundle()
            29 -> CountDownLatch(1)
            else -> HashSet<Any?>()
        }
    }

    // Clears restored preferences the first time the no-backup marker file is created.
    constructor(context: Context) {
        // Mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        delegate = sharedPreferences
        val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // The marker sits in the no-backup directory, so after a restore it is absent while the
        // preferences came back, and creating it triggers the clear once. If createNewFile returns
        // false because the file appeared meanwhile, the clear is skipped.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        synchronized(this) {
                            // commit writes synchronously, so the cleared preferences are on disk
                            // before the constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.message
                }
            }
        }
    }

    constructor(window: Window, view: View) {
        delegate = WindowInsetsControllerCompat(window, view)
    }

    // Moved aside with the roles above: nothing calls it, and it calls getCommentListByOrder in a
    // form the API does not have.
    fun fetchCommentPage(i: Int, j: Int, offset: Int): SingleMap<Any, Any?> {
        val source = (delegate as io.ktor.client.plugins.api.c)
            .b
            .let { it as CommentApiHolder }
            .api
            .u(CommentApi::class.java)
            .let { it as CommentApi }
            .getCommentListByOrder(i, j, 20, offset)
        val checked = e_2(source, FunctionAdapter(MapCallback(16), 7), 1)
        val mapped = SingleMap(checked, FunctionAdapter(CommentPageMapper(3), 9))
        return mapped
    }
}

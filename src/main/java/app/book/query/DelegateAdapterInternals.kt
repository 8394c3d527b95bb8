/*
 * Implements many unrelated callback interfaces behind one delegate slot, and each routine casts
 * that slot to the type it needs. The constructor decides what the slot first holds: the logger
 * constructor supports logAppEvent, and the variant constructor picks a container or helper.
 * registerBreadcrumbHandler replaces the slot and logEvent reads it afterwards. Calling a routine
 * whose type does not match the slot throws ClassCastException. eventToJson is the one stateless
 * helper; logEvent uses it to build its breadcrumb text.
 */
package app.book.query

import ads.ScarAdapter
import adloading.AdLoadContext
import ads.AdLoadListener
import adcore.AdUnitConfig
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.widget.q3
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.layout.v0_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import androidx.collection.LruCache
import com.bumptech.glide.load.DataSource
import com.facebook.d0_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.zxing.BarcodeFormat
import com.alvozo.app.ui.message.MessageInitializer
import com.alvozo.app.ui.rewards.RewardsListener
import com.tencent.mmkv.MMKV
import com.elritix.data.database.AppDatabase
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.engine.executor.GlideExecutor
import functions.ValueFunction
import io.reactivex.functions.BiFunction
import input.PointerChanges
import adcore.ShowableAd
import com.google.zxing.common.BitMatrix
import migrations.SchemaMigration
import org.json.JSONException
import org.json.JSONObject
import com.bumptech.glide.util.pool.FactoryPools
import rewarded.RewardedAdHandler
import tokencache.CachingStrategyFactory
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Library internals (Compose pager and pointer input, Glide engine and transitions, Facebook and
 * Crashlytics event logging, ZXing UPC-A, profile installer, coil disk cache, ad callbacks) that sat in
 * DelegateAdapter; nothing in the app constructs these kinds, so this file stays out of the build.
 */
class DelegateAdapterInternals :
    androidx.compose.animation.core.n_2,
    androidx.compose.foundation.lazy.layout.f_2,
    androidx.profileinstaller.c,
    FactoryPools.Factory<Any>,
    SuccessContinuation<Any?, Any?>,
    com.google.zxing.d,
    RewardsListener,
    TransitionFactory<Any?>,
    OnUserEarnedRewardListener,
    ValueFunction,
    AnalyticsEventLogger,
    BreadcrumbSource,
    AdLoadListener,
    com.alvozo.app.ui.rewards.ArgFunction {
    /**
     * The sole state of the class, set by a constructor or by registerBreadcrumbHandler and read
     * by every adapted routine.
     */
    @JvmField
    var delegate: Any? = null

    constructor(loggerImpl: com.facebook.appevents.j_2) {
        delegate = loggerImpl
    }

    /**
     * The variant chooses the first value of the slot, for example 5 gives a weak-keyed map and 20
     * an LruCache of ten entries; any variant not listed here falls to the last branch.
     */
    constructor(variant: Int) {
        when (variant) {
            5 -> delegate = WeakHashMap<Any?, Any?>()
            6 -> delegate = AtomicReference<Any?>(null)
            8 -> delegate = LinkedHashMap<String, Any?>()
            12 -> {
                // The token preferences are opened in private mode, and only they end up in the
                // slot.
                val sharedPreferences: SharedPreferences = com.facebook.FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                // The caching strategy factory is created but not kept.
                CachingStrategyFactory(15)
                delegate = sharedPreferences
            }

            17 -> delegate = com.google.zxing.oned.g_2(0)
            20 -> delegate = LruCache<Any, Any>(10)
            else -> delegate = androidx.collection.t_2<Any?>(null)
        }
    }

    // region Adaption to androidx.compose.animation.core.n_2
    override fun get(index: Int): androidx.compose.animation.core.FloatAnimationSpec {
        // The index is ignored, so every index returns the same spec held in the slot.
        return delegate as androidx.compose.animation.core.FloatAnimationSpec
    }
    // endregion

    // region Adaption to androidx.compose.foundation.lazy.layout.f_2
    fun scrollToPage(page: Int, pageOffsetFraction: Int) {
        val pagerState = delegate as androidx.compose.foundation.pager.r_2
        // The offset is converted to float before dividing by the value that l() returns, so the
        // division keeps its fraction instead of truncating.
        val distance = pageOffsetFraction.toFloat() / pagerState.l()
        val scrollPosition = pagerState.e
        (scrollPosition.c as n2_2).w(page)
        (scrollPosition.f as androidx.compose.foundation.lazy.layout.x_2).b(page)
        // Normalizes -0.0 to 0.0.
        val offset = if (Math.abs(distance) == 0.0f) 0.0f else distance
        (scrollPosition.d as n2_2).v(offset)
        // After the page and offset are written, e is cleared, and a remeasurement runs only if
        // one is registered.
        scrollPosition.e = null
        val remeasurement = (pagerState.x as s2_2).value as v0_2?
        if (remeasurement != null) {
            (remeasurement as androidx.compose.ui.node.d0_2).j()
        }
    }

    fun firstPageIndex(): Int {
        val pagerState = delegate as androidx.compose.foundation.pager.PagerState
        // first() throws NoSuchElementException when no page is visible.
        return pagerState.layoutInfo.visiblePagesInfo.first().index
    }

    fun getPageOffset(pageIndex: Int): Int {
        val pagerState = delegate as androidx.compose.foundation.pager.PagerState
        // A page that is not visible gives 0, the same result as a visible page at offset 0.
        return pagerState.layoutInfo.visiblePagesInfo
            .find { it.index == pageIndex }
            ?.let { it.offset } ?: 0
    }
    // endregion

    // region Adaption to FactoryPools.Factory
    override fun create(): Any {
        val adapter = delegate as q3
        // Passes the slot's fields a through g in order as the engine's executors and
        // collaborators; each cast must match, or creation throws.
        return com.bumptech.glide.load.engine.s_2(
            adapter.a as GlideExecutor,
            adapter.b as GlideExecutor,
            adapter.c as GlideExecutor,
            adapter.d_3 as GlideExecutor,
            adapter.e as com.bumptech.glide.load.engine.o,
            adapter.f as com.bumptech.glide.load.engine.o,
            adapter.g as io.ktor.client.plugins.api.c,
        )
    }
    // endregion

    // region Adaption to EventLogger
    fun logAppEvent(parameters: Bundle, eventName: String) {
        // The event is forwarded only when d0_2.c() returns true; otherwise it is dropped.
        if (d0_2.c()) {
            (delegate as com.facebook.appevents.j_2).f(parameters, eventName)
        }
    }

    override fun logEvent(parameters: Bundle, eventName: String) {
        // With no handler registered the event is dropped. Otherwise the breadcrumb is "$A$:" plus
        // the event JSON and is queued with the milliseconds elapsed since controller.d_3. A
        // JSONException drops the event silently.
        val handler = delegate as com.google.firebase.crashlytics.internal.common.n_2?
        if (handler != null) {
            try {
                val breadcrumb = "\$A\$:" + eventToJson(parameters, eventName)
                val controller = handler.a
                val elapsed = System.currentTimeMillis() - controller.d_3
                controller.o.a.a(
                    com.google.firebase.crashlytics.internal.common.o(controller, elapsed, breadcrumb, 0),
                )
            } catch (_: JSONException) {
            }
        }
    }
    // endregion

    // region Adaption to androidx.profileinstaller.c
    override fun a(code: Int, data: Any?) {
        // The result code is recorded for every code; only codes 6 to 8 have their data cast, so a
        // non-Throwable value there throws.
        if (code == 6 || code == 7 || code == 8) {
            // These result codes carry a Throwable as data.
            data as Throwable?
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }
    // endregion

    // region Adaption to com.google.zxing.d
    override fun m(contents: String?, format: BarcodeFormat?, hints: EnumMap<*, *>?): BitMatrix {
        // Formats other than UPC-A throw IllegalArgumentException. The contents get a leading "0"
        // and are encoded as EAN-13, so "012345678905" is written as "0012345678905".
        require(format == BarcodeFormat.UPC_A) { "Can only encode UPC-A, but got $format" }
        return (delegate as com.google.zxing.oned.g_2).m("0$contents", BarcodeFormat.EAN_13, hints)
    }
    // endregion

    // region Adaption to TransitionBuilder
    override fun build(source: DataSource, isFromAlternateUri: Boolean): Transition<Any?> {
        // The cross-fade transition built for the source is returned inside a WrappedTransition
        // rather than directly.
        val decoder = delegate as DrawableCrossFadeFactory
        val decoded = decoder.build(source, isFromAlternateUri)
        val wrapped = WrappedTransition()
        wrapped.delegate = decoded
        return wrapped
    }
    // endregion

    // region Adaption to HandlerSource
    override fun registerBreadcrumbHandler(handler: com.google.firebase.crashlytics.internal.common.n_2) {
        // Overwrites whatever a constructor put in the slot; logEvent then casts it as this
        // handler.
        this.delegate = handler
    }
    // endregion

    // region Adaption to AdLoadCallback
    override fun onAdLoaded() {
        // The loaded ad is stored in the adapter's loadedAds under the placement's id.
        val pendingAd = delegate as AdLoadContext
        (pendingAd.cache as ScarAdapter).loadedAds.put((pendingAd.placement as AdUnitConfig).placementId, pendingAd.ad as ShowableAd)
    }
    // endregion

    // region Adaption to OnUserEarnedRewardListener
    override fun onUserEarnedReward(item: RewardItem) {
        (delegate as RewardedAdHandler).listener.onUserEarnedReward()
    }
    // endregion

    // region Adaption to SuccessContinuation
    override fun then(reportSettings: Any?): Task<Any?> {
        // Null settings resolve straight to a null task and leave the controller untouched.
        // Otherwise the controller's steps run in order and q is completed with null before a null
        // task is returned.
        val settings = reportSettings as com.google.firebase.crashlytics.internal.settings.a?
        val holder = delegate as androidx.work.impl.model.l_2
        if (settings == null) {
            return Tasks.forResult<Any?>(null)
        }
        val crashlyticsController = holder.b as com.google.firebase.crashlytics.internal.common.k_2
        com.google.firebase.crashlytics.internal.common.k_2.a(crashlyticsController)
        crashlyticsController.m.l(null, crashlyticsController.e.a)
        crashlyticsController.q.trySetResult(null)
        return Tasks.forResult<Any?>(null)
    }
    // endregion

    // region Adaption to ArrayFunction
    override fun apply(arguments: Any): Any? {
        val values = arguments as Array<Any>
        // Only a two-element array is accepted, and its elements go to the BiFunction in order.
        require(values.size == 2) { "Array of size 2 expected but got ${values.size}" }
        return (delegate as BiFunction<Any, Any, Any>).apply(values[0], values[1])
    }
    // endregion

    // region Pointer input
    fun updatePointers(
        internalInput: androidx.work.impl.model.c,
        composeView: AndroidComposeView,
    ): PointerChanges {
        // For each pointer, the previous uptime, position and pressed state come from the status
        // map. A pointer with no entry uses its own current uptime and position and counts as not
        // pressed before. After the change is built, a pointer that is down is stored with its
        // current values and a released one is removed, so the next call compares against this
        // one.
        @Suppress("UNCHECKED_CAST")
        val pointerStatusMap = delegate as androidx.collection.t_2<Any?>
        val resultMap = androidx.collection.t_2<Any?>((internalInput.b as List<*>).size)
        for (item in internalInput.b as List<*>) {
            val pointer = item as androidx.compose.ui.input.pointer.r_2
            val id = pointer.a

            val status = pointerStatusMap.i(id) as androidx.compose.ui.input.pointer.q_2?
            val previousUptime: Long
            val previousPosition: Long
            val previousPressed: Boolean
            if (status == null) {
                previousUptime = pointer.b
                previousPosition = pointer.d
                previousPressed = false
            } else {
                previousUptime = status.a
                previousPressed = status.c
                // A stored position is converted through composeView.A, while a new pointer's
                // position is used as it is.
                previousPosition = composeView.A(status.b)
            }

            resultMap.t(
                id,
                androidx.compose.ui.input.pointer.p(
                    id,
                    pointer.b,
                    pointer.d,
                    pointer.e,
                    pointer.f,
                    previousUptime,
                    previousPosition,
                    previousPressed,
                    pointer.g,
                    pointer.i,
                    pointer.j,
                    pointer.k,
                ),
            )

            val down = pointer.e
            if (down) {
                pointerStatusMap.t(id, androidx.compose.ui.input.pointer.q_2(pointer.b, pointer.c_3, down))
            } else {
                pointerStatusMap.u(id)
            }
        }

        return PointerChanges(resultMap, internalInput)
    }
    // endregion

    fun putAllValues(from: HashMap<*, *>) {
        // Every key is cast to String, so a non-string key throws ClassCastException at that
        // entry, after earlier entries have already been put.
        from.forEach { (key, value) ->
            // The key is only String
            putTypedValue(key as String, value)
        }
    }
    // endregion

    // region Disk cache
    fun openDiskSnapshot(): coil.disk.f_2? {
        val editor = delegate as w0_2
        val diskCache = editor.d_3 as coil.disk.d
        // Under the disk cache's lock, d(true) runs on the editor before the lookup by the key in
        // editor.b, and a missing entry yields null.
        val rawSnapshot = synchronized(diskCache) {
            editor.d(true)
            diskCache.c((editor.b as coil.disk.a).a)
        }
        return if (rawSnapshot != null) coil.disk.f_2(rawSnapshot) else null
    }
    // endregion

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(parameters: Bundle, eventName: String): String {
            // For event "open" with a bundle holding a=1, the result is
            // {"name":"open","parameters":{"a":1}}; bundle values are put as they are, and put
            // throws JSONException for values it rejects, such as non-finite numbers.
            val rootObj = JSONObject()
            val paramsObj = JSONObject()

            for (key in parameters.keySet()) {
                paramsObj.put(key, parameters[key])
            }

            rootObj.put("name", eventName)
            rootObj.put("parameters", paramsObj)

            return rootObj.toString()
        }
    }
}

/*
 * Routes callbacks from RxJava, window-inset and function-style interfaces to a stored target
 * object, with one integer tag choosing the branch. Each interface method switches on the tag and
 * casts the untyped target to the type that branch expects, so a tag paired with the wrong target
 * fails with ClassCastException when it is called. Only subscribe ignores the tag.
 */
package com.alvozo.app.ui.settings

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.alvozo.app.ui.bookdetail.index.BookDetailIndexFunction
import com.alvozo.app.ui.library.LibraryStateMapper
import com.alvozo.app.ui.ranking.RankingCallback
import com.alvozo.app.ui.settings.account.AccountBindResultHandler
import com.alvozo.app.ui.settings.account.AccountErrorConsumer
import com.alvozo.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import com.alvozo.app.view.actiondialog.viewmodel.BookshelfSubscriber
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView
import com.alvozo.app.ui.login.LoginActivity
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate

class CallbackDispatcher(private val target: Any, private val tag: Int) :
    ValueConsumer, Predicate<Any?>, ValueFunction, SingleOnSubscribe<Any?>, OnApplyWindowInsetsListener {

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // Emits the current detail once; a Single takes only the first onSuccess.
        emitter.onSuccess((target as ActionTypeSixViewModel).detail)
    }

    override fun accept(p0: Any) {
        when (this.tag) {
            0 -> {
                // Leaves the settings screen and opens the login screen
                val fragment: Fragment = target as SettingsFragment
                // Closes the settings screen through the activity's back dispatcher before
                // launching login; with no activity the back step is skipped, but requireContext
                // below then throws IllegalStateException.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                val context = fragment.requireContext()
                val intent = LoginActivity.intent(context)
                intent.putExtra("source_page", "settings")
                fragment.startActivity(intent)
            }
            // Tags 1 and 2 make the same call; the outcome depends only on the actionType of the
            // UpdateCheckHandler given as target.
            1 -> (target as UpdateCheckHandler).invoke(p0)
            2 -> (target as UpdateCheckHandler).invoke(p0)
            3 -> (target as AccountBindResultHandler).invoke(p0)
            4 -> (target as AccountBindResultHandler).invoke(p0)
            // The value must be an app.model.Book or the cast throws.
            6 -> (target as BookDetailIndexFunction).invoke(p0 as app.model.Book)
            7 -> (target as AccountErrorConsumer).invoke(p0)
            8 -> (target as AccountErrorConsumer).invoke(p0)
            9 -> (target as AccountErrorConsumer).invoke(p0)
            10 -> (target as AccountErrorConsumer).invoke(p0)
            12 -> (target as RankingCallback).invoke(p0)
            16 -> (target as LibraryStateMapper).invoke(p0)
            // Tag 20 and any tag not matched above reach a BookshelfSubscriber.
            20 -> (target as BookshelfSubscriber).invoke(p0)
            else -> (target as BookshelfSubscriber).invoke(p0)
        }
    }

    /**
     * Returns whatever the chosen target produces; tags 24, 28 and all unmatched tags use a
     * ModelMapper, and 5 and 11 use a LibraryStateMapper.
     */
    override fun apply(p0: Any): Any? {
        when (this.tag) {
            5 -> return (target as LibraryStateMapper).invoke(p0)
            11 -> return (target as LibraryStateMapper).invoke(p0)
            24 -> return (target as ModelMapper).invoke(p0)
            25 -> return (target as BookshelfSubscriber).invoke(p0)
            28 -> return (target as ModelMapper).invoke(p0)
            else -> return (target as ModelMapper).invoke(p0)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (this.tag) {
            // Tag 26 hands the view and insets to AndroidWebViewContainer; any other tag treats
            // the target as a WebView.
            26 -> return AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
            else -> return WebView.a(target as WebView, view, insets)
        }
    }

    override fun test(p0: Any): Boolean {
        when (this.tag) {
            // Both branches are identical; the mapper's result must be a Boolean, since null or
            // any other type makes the cast throw.
            15 -> return (target as LibraryStateMapper).invoke(p0) as Boolean
            else -> return (target as LibraryStateMapper).invoke(p0) as Boolean
        }
    }
}

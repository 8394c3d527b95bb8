/*
 * Packs many unrelated lazy initializers and callbacks into one no-argument function object, where
 * the kind number picks a branch and the payload is cast to whatever that branch needs. Kinds 0,
 * 17 and 19 resolve a ViewModel from a ViewModelStore with a factory and the standard default key.
 * The other branches build click listeners, resize a layout to the visible window frame, fetch the
 * notification service or read a fragment argument. The rest run web, ad and timer actions, and
 * the branches that act only for effect return Unit.
 */
package app.emailbind

import android.app.NotificationManager
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adlink.AdLinkShowScheduler
import app.adweb.AdMediaWebView
import app.book.query.SharedStateHolder
import app.book.query.ViewModelResolver
import app.consumers.ResultConsumer
import app.download.ReaderViewModelFactory
import app.download.ReportIssueDialog
import app.handlers.ErrorConsumer
import app.holders.DelegateHolder
import app.home.ChannelClickListener
import home.epoxy.GenreClickListener
import app.keyboard.KeyboardLayoutHelper
import app.net.http.MapCallback
import app.preference.ReadingPreferenceFragment
import app.preference.ReadingPreferenceViewModel
import app.readersettings.ReaderSettings
import app.recharge.RechargeHistoryFragment
import app.recharge.RechargeHistoryViewModel
import app.search.HotWordsApi
import com.tencent.mmkv.MMKV
import app.context.LazyContextHolder
import app.sync.BookshelfSyncHost
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.home.epoxy_models.ChannelsItem
import com.alvozo.app.ui.home.epoxy_models.GenresItem
import com.alvozo.app.ui.rewards.epoxy.MissionAdsGroupItem
import com.xm.sdk.widget.XmAdView
import group.deny.ad.core.AdConfig
import group.deny.google.FCMService
import group.mix.ad.fragment.InterstitialAdMobActivity

/**
 * One function object whose behaviour is picked by kind. The payload must be the type that branch
 * casts to, or a ClassCastException is thrown. Any kind outside 0..23 falls through to the
 * ReaderSettings branch.
 * Kinds 2, 4, 5, 8, 9, 11 to 13 and 15 (library internals nothing here constructs), and 1, 3 and 20
 * (which nothing constructs either) are in DispatchingInvokerInternals.kt, out of the build.
 */
class DispatchingInvoker(val payload: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this must run no earlier than onAttach; ChangeEmailFragment first reads
                // viewModel in onViewCreated.
                val activity = (payload as ChangeEmailFragment).requireActivity()
                val factory = ViewModelFactory(26)
                val provider = ViewModelResolver(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
                val modelClass = androidx.media3.exoplayer.kotlinClassOf(EmailViewModel::class.java, "modelClass", "modelClass")
                val qualifiedName = modelClass?.qualifiedName
                // Kotlin gives local and anonymous classes a null qualifiedName; EmailViewModel is
                // a named class, so the check passes.
                if (modelClass == null || qualifiedName == null) {
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
                // For example, the key becomes
                // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.emailbind.EmailViewModel",
                // the same form ViewModelProvider uses by default, so lookups through it find the
                // same instance in this store.
                provider.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as EmailViewModel
            }
            6 -> {
                val item = payload as ChannelsItem
                ChannelClickListener(item)
            }
            7 -> {
                val item = payload as GenresItem
                GenreClickListener(item)
            }
            // Returns the payload unchanged, whatever its type.
            10 -> payload
            14 -> {
                val helper = payload as KeyboardLayoutHelper
                // The helper's Rect is reused and filled in place; if rootView is null it keeps
                // its previous values.
                val frame = helper.visibleFrame as Rect
                (helper.rootView as ViewGroup?)?.getWindowVisibleDisplayFrame(frame)
                val bottom = frame.bottom
                // Suppose the keyboard opens and the visible bottom drops from 2400 to 1500. The
                // height becomes 1500, the content is laid out down to 1500, and lastBottom is set
                // to 1500, so a repeated call with the same bottom does nothing.
                if (bottom != helper.lastBottom) {
                    (helper.layoutParams as FrameLayout.LayoutParams).height = bottom
                    (helper.contentView as View?)?.layout(frame.left, frame.top, frame.right, bottom)
                    (helper.contentView as View?)?.requestLayout()
                    helper.lastBottom = bottom
                }
                Unit
            }
            16 -> {
                val service = payload as FCMService
                // "notification" is the value of Context.NOTIFICATION_SERVICE.
                service.applicationContext.getSystemService("notification") as NotificationManager
            }
            17 -> {
                val fragment = payload as RechargeHistoryFragment
                // Unlike kind 0, this uses the fragment's own store, so the ViewModel lives only
                // as long as this fragment.
                val factory = ViewModelFactory(28)
                val provider = ViewModelResolver(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
                val modelClass = androidx.media3.exoplayer.kotlinClassOf(RechargeHistoryViewModel::class.java, "modelClass", "modelClass")
                val qualifiedName = modelClass?.qualifiedName
                if (modelClass == null || qualifiedName == null) {
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
                provider.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as RechargeHistoryViewModel
            }
            // Both a null arguments bundle and a missing "text" key give an empty string.
            18 -> (payload as ReportIssueDialog).arguments?.getString("text") ?: ""
            19 -> {
                val fragment = payload as ReadingPreferenceFragment
                // Same resolution as kind 17, but the factory is ReaderViewModelFactory rather
                // than ViewModelFactory.
                val factory = ReaderViewModelFactory(2)
                val provider = ViewModelResolver(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
                val modelClass = androidx.media3.exoplayer.kotlinClassOf(ReadingPreferenceViewModel::class.java, "modelClass", "modelClass")
                val qualifiedName = modelClass?.qualifiedName
                if (modelClass == null || qualifiedName == null) {
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
                provider.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as ReadingPreferenceViewModel
            }
            21 -> {
                // The page timer has expired: go back to the previous page
                val webView = payload as AdMediaWebView
                webView.goBack()
                Unit
            }
            22 -> {
                val adView = payload as XmAdView
                adView.destroyAdView()
                // The interval timer restarts only after the ad view has been destroyed.
                AdLinkShowScheduler.restartIntervalTimer()
                Unit
            }
            23 -> {
                val item = payload as MissionAdsGroupItem
                // A null listener means nothing happens.
                item.timerFinishedListener?.invoke()
                Unit
            }
            else -> {
                val settings = payload as ReaderSettings
                // This sets only the value-2 bit and keeps the others, and repeat calls change
                // nothing; for example, flags 5 becomes 7, and 7 stays 7.
                settings.flags = settings.flags or 2
                Unit
            }
        }
    }
}

/*
 * Produces one of many on-demand values for different screens, choosing the branch from `kind` and
 * casting `target` to the type that branch expects. Depending on the branch, it reads flags from
 * fragment arguments or intents, or builds a `CommentFragment` from the comment screen's extras.
 * It can also open the notification screen, fetch ViewModels through `ViewModelProvider` with a
 * per-branch factory, measure screen width, or forward to static helpers on the target's own type.
 * Nothing is cached here, so each `invoke` recomputes its result. A `kind` that does not match the
 * runtime type of `target` fails with a `ClassCastException`.
 */
package com.alvozo.app.ui.bookdetail

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.reader.dialog.CloseBannerAdDialog
import app.animation.SlideAnimationFragment
import functions.ZeroArgFunction
import app.email.BindEmailFragment
import app.email.EmailViewModel
import factories.ArgsViewModelFactory
import com.inmobi.media.A0
import com.inmobi.media.L0
import com.inmobi.media.Md
import com.inmobi.media.Qc
import com.inmobi.media.V2
import com.inmobi.media.Z5
import com.inmobi.media.a2_2
import com.inmobi.media.jb_2
import com.inmobi.media.m3_2
import com.inmobi.media.nd_2
import com.inmobi.media.nn_2
import com.inmobi.media.pi_2
import com.inmobi.media.qa_2
import com.inmobi.media.z2_2
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.comment.CommentActivity
import com.alvozo.app.ui.comment.CommentFragment
import com.alvozo.app.ui.discover.DiscoverFragment
import com.alvozo.app.ui.feedback.detail.FeedBackDetailFragment
import com.alvozo.app.ui.feedback.detail.FeedBackDetailViewModel
import com.alvozo.app.ui.feedback.submit.SubmitFeedBackFragment
import com.alvozo.app.ui.feedback.submit.SubmitFeedBackViewModel
import com.alvozo.app.ui.feedback.user.UserFeedBackFragment
import com.alvozo.app.ui.feedback.user.UserFeedBackViewModel
import com.alvozo.app.ui.home.model_helpers.ViewBindingHolder
import com.alvozo.app.ui.home.model_helpers.ViewBindingKotlinModel
import com.alvozo.app.ui.message.NotificationActivity
import com.alvozo.app.ui.message.NotificationController
import com.alvozo.app.ui.profile.nickname.NickNameFragment
import com.alvozo.app.ui.profile.nickname.NicknameViewModel
import com.alvozo.app.ui.reader.end.EndController
import com.alvozo.app.ui.web.MenuDialog
import com.alvozo.app.ui.web.MenuDialogCallback
import com.alvozo.app.ui.web.MenuItemAdapter
import com.elritix.data.UserRepository
import com.elritix.data.network.model.UserVipOwnerModel

/**
 * Both values are fixed at construction. `kind` picks the branch, and `target` must be exactly the
 * type that branch casts to; any `kind` outside 0–28 falls to the `CloseBannerAdDialog` branch.
 */
class BookDetailSupplier(
    val target: Any,
    val kind: Int
) : ZeroArgFunction {
    override fun invoke(): Any? {
        return when (kind) {
            // A dialog with no arguments, or without the "is_report_chapter" key, yields false.
            0 -> (target as BookReportDialog).arguments?.getBoolean("is_report_chapter", false)
                ?: false

            1 -> {
                val activity = target as CommentActivity
                // Missing extras fall back to an empty book id, `is_author` false and score 0F,
                // and these are copied unchanged into the new fragment's arguments.
                val bookId = activity.intent.getStringExtra("book_id") ?: ""
                val isAuthor = activity.intent.getBooleanExtra("is_author", false)
                val bookScore = activity.intent.getFloatExtra("book_score", 0F)
                CommentFragment().apply {
                    arguments = Bundle().apply {
                        putString("book_id", bookId)
                        putBoolean("is_author", isAuthor)
                        putFloat("book_score", bookScore)
                    }
                }
            }

            2 -> {
                // `requireContext` throws if the fragment is not attached.
                val context = (target as DiscoverFragment).requireContext()
                val intent = Intent(context, NotificationActivity::class.java)
                intent.putExtra("type", 2)
                // The branch yields `Unit`, so callers get no usable value from kind 2.
                context.startActivity(intent)
                Unit
            }
            // The provider is scoped to the fragment, so repeated calls return the same ViewModel
            // while that fragment lives; the factory receives the fragment's `feedId` together
            // with 5.
            3 -> ViewModelProvider(
                (target as FeedBackDetailFragment),
                ArgsViewModelFactory(target.feedId, 5)
            )[FeedBackDetailViewModel::class]

            // Each ViewModel branch passes its own integer to `ViewModelFactory` (4, 5, 13, 25)
            // along with the requested class.
            4 -> ViewModelProvider((target as SubmitFeedBackFragment), ViewModelFactory(4))[SubmitFeedBackViewModel::class]
            5 -> ViewModelProvider((target as UserFeedBackFragment), ViewModelFactory(5))[UserFeedBackViewModel::class]
            6 -> ViewBindingHolder.initLazyValue((target as ViewBindingHolder))
            7 -> ViewBindingKotlinModel.initLazyValue((target as ViewBindingKotlinModel<*>))
            // The default of 2 matches the "type" value that kind 2 puts into the intent it
            // starts.
            8 -> (target as NotificationActivity).intent?.getIntExtra("type", 2)
                ?: 2

            9 -> NotificationController.initLazyValue((target as NotificationController))
            10 -> ViewModelProvider((target as NickNameFragment), ViewModelFactory(13))[NicknameViewModel::class]
            11 -> EndController.initLazyValue((target as EndController))
            12 -> MenuItemAdapter(MenuDialogCallback((target as MenuDialog), 2))
            13 -> {
                val repository = target as UserRepository
                // Cached VIP owner info is stored per user.
                val key = "vip_detail_info:user:${repository.store.userId()}"
                val model: UserVipOwnerModel? = repository.store.local.getVipOwner(key)
                // An absent cache entry gives null; otherwise the stored model is passed through a
                // conversion before being returned.
                if (model != null) com.facebook.appevents.i_2.Z(model) else null
            }
            14 -> A0.b((target as A0))
            15 -> L0.a((target as L0))
            16 -> Md.a((target as Md))
            17 -> Qc.a((target as Qc))
            18 -> Z5.a((target as Z5))
            19 -> a2_2.e((target as a2_2))
            20 -> jb_2.a((target as jb_2))
            // Unlike its neighbours, kind 21 casts the target to `V2` but calls a helper on
            // `m3_2`, and kind 24 expects a plain `String` target.
            21 -> m3_2.b((target as V2))
            22 -> nd_2.a((target as nd_2))
            23 -> nn_2.a((target as nn_2))
            24 -> pi_2.m((target as String))
            25 -> qa_2.d((target as qa_2))
            26 -> z2_2.a((target as z2_2))
            27 -> (target as SlideAnimationFragment<*>).requireContext().run {
                // Width comes from the current display metrics in pixels, so it follows the
                // current orientation; on a 1080-pixel-wide screen it returns 1080.0f.
                resources.displayMetrics.widthPixels.toFloat()
            }
            // Scoped to the hosting activity rather than the fragment, so this `EmailViewModel` is
            // shared with anything else using that activity's provider.
            28 -> (target as BindEmailFragment).requireActivity().let { activity ->
                ViewModelProvider(
                    activity,
                    ViewModelFactory(25)
                )[EmailViewModel::class]
            }
            else -> (target as CloseBannerAdDialog).arguments?.getBoolean("watch_ad", false)
                ?: false
        }
    }
}

/*
 * Bundles two untyped arguments, a flag and a selector into one zero-argument function, so a
 * caller can run one of four actions later. These are a static call on InMobiBanner, opening a
 * comment editor from a comment detail dialog, handling a mission popup click, or a call to Wl.a
 * with an XmlPullParser. The untyped fields are cast on each call, so their types must match the
 * selector or invoke() throws ClassCastException. The flag's meaning differs per action.
 */
package app.ui.action

import app.network.StateHolder
import comment.Comment
import commentdialog.CommentDialogFactory
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.controllers.PublisherCallbacks
import com.inmobi.media.Wl
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog
import com.alvozo.app.ui.comment.dialog.CommentDialogFragment
import com.alvozo.app.ui.rewards.MissionFragment
import com.xm.analytics.SensorsAnalytics

import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

import functions.ZeroArgFunction

// fourth selects which action invoke() runs
class ActionInvoker(val first: Any?, val second: Any?, val third: Boolean, val fourth: Int): ZeroArgFunction {

    /**
     * This only reorders the parameters, with the flag before the second argument, so both
     * constructors build the same invoker.
     */
    constructor(first: Any?, third: Boolean, second: Any?, fourth: Int) : this(first, second, third, fourth)

    override fun invoke(): Any? {
        when (fourth) {
            0 -> {
                return InMobiBanner.a(
                    first as InMobiBanner,
                    second as PublisherCallbacks,
                    third
                )
            }
            1 -> {
                val comment = first as Comment
                val commentDetailDialog = second as CommentDetailDialog
                var presenter: CommentDialogFragment
                // lazyOf wraps values that are already read, so every dialog property is fetched
                // here at once, not on first use. A null chapterId, bookId, sourcePage or
                // paragraphContent fails its cast immediately.
                val viewModelFactory = lazyOf(commentDetailDialog.viewModelFactory)
                val chapterId = lazyOf(commentDetailDialog.chapterId as Int)
                val bookId = lazyOf(commentDetailDialog.bookId as Int)
                val requestReferer = lazyOf(commentDetailDialog.sourcePage as String)
                val paragraphContent = lazyOf(commentDetailDialog.paragraphContent as String)
                val paragraphIndex = lazyOf(commentDetailDialog.paragraphIndex)
                // isAdd is true when the comment is on the dialog's own paragraph. In that case
                // the editor gets paragraph 0 and a source tag taken from the flag; otherwise it
                // gets the comment's own index and no tag.
                val isAdd = comment.paragraphIndex == paragraphIndex.value
                presenter = if (isAdd) {
                    CommentDialogFactory.create(
                        4,
                        paragraphContent.value,
                        requestReferer.value,
                        bookId.value,
                        chapterId.value,
                        comment.content,
                        comment.id,
                        0,
                        paragraphIndex.value,
                        commentDetailDialog.isNightMode(),
                        null,
                        viewModelFactory.value,
                        if (third) "text_box" else "comment",
                        4224
                    )
                } else {
                    CommentDialogFactory.create(
                        4,
                        paragraphContent.value,
                        requestReferer.value,
                        bookId.value,
                        chapterId.value,
                        comment.content,
                        comment.id,
                        comment.paragraphIndex,
                        paragraphIndex.value,
                        commentDetailDialog.isNightMode(),
                        null,
                        viewModelFactory.value,
                        null,
                        20992
                    )
                }
                // The presenter is assigned before show(), so it is already in place when the
                // fragment is added to the child fragment manager.
                presenter.presenter = StateHolder(commentDetailDialog, isAdd, comment)
                presenter.show(
                    commentDetailDialog.childFragmentManager,
                    "CommentDialogFragment"
                )
                return Unit
            }
            2 -> {
                val taskId = first as String
                val missionFragment = second as MissionFragment
                val params = JSONObject()
                params.put("task_id", taskId)
                // Every task id is tracked as a popup click; the safe call skips tracking when
                // sensorsApi is null.
                SensorsAnalytics.sensorsApi?.track("task_popup_click", params)
                // True shows the check-in ad directly. False shows the next ad from checkInState,
                // and dismisses the reward dialog only if that ad exists and showAd returns true.
                if (third) {
                    SensorsAnalytics.trackAdClick("check_in")
                    missionFragment.adDelegate.showAd("check_in")
                } else {
                    SensorsAnalytics.trackAdClick("ad_reward")
                    val checkInState = missionFragment.checkInState
                    val ad = checkInState?.nextAd
                    if (ad != null && missionFragment.adDelegate.showAd(ad.page)) {
                        missionFragment.rewardDialog?.dismiss()
                    }
                }
                return Unit
            }
            else -> {
                // Any selector other than 0, 1 or 2, including negative values, falls through to
                // this branch.
                return Wl.a(first as XmlPullParser, third, second as Wl)
            }
        }
    }
}

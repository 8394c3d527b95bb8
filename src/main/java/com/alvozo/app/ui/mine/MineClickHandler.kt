/*
 * Routes one callback type to many actions of the Mine screen, and the branch number fixed at
 * construction picks the code that each invoke runs. Some branches launch lifecycle coroutines,
 * start activities or show dialogs. Others pass a MineLazyProvider with its own branch number to
 * the fragment's login gates. The rest cast the incoming value to a model, such as badge data,
 * banner data, a share load result, a menu list or a user list, and write it into the fragment's
 * binding. Branch 4 emits a LoadResult of the same shape that branch 10 reads, and every path
 * returns Unit.
 */
package com.alvozo.app.ui.mine

import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.work.h0_2

import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.help.FeedBackActivity
import com.alvozo.app.ui.library.ActOperationHolder
import com.alvozo.app.ui.settings.SettingsActivity
import com.elritix.domain.model.ActOperation
import com.xm.analytics.SensorsAnalytics

import java.util.ArrayList

import kotlinx.coroutines.launch

import functions.Callback2
import app.ui.binding.MineFragmentBinding
import app.media2.CodecRouter
import app.locator.ServiceLocator
import app.common.util.AppUtils
import app.model.BadgeItem
import model.BannerData
import app.model.MotionMenu
import app.model.ShareInfo
import app.model.User
import app.model.UserBadge
import share.ShareDialogFragment
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.LoadState
import state.LoadingState
import state.SuccessState
import app.util.helpers.enqueueFinishBenefitsWorker

/**
 * The branch value is not checked, so any number outside 0 to 14 falls to the else branch, which
 * reads value as a list of users.
 */
class MineClickHandler(val fragment: MineFragment, val branch: Int) : Callback2 {
    /**
     * Branches 7, 8, 10, 11 and the default cast value without a check, so a value of the wrong
     * type throws ClassCastException there; the other branches ignore value.
     */
    override fun invoke(value: Any?): Any {
        val host: MineFragment = fragment
        when (branch) {
            // Branches 0 and 1 run in the fragment's lifecycleScope, so their coroutines are
            // cancelled when that lifecycle is destroyed.
            0 -> host.lifecycleScope.launch(block = `MineFragment$ensureListener$rewardClick$1$1`(host, null))
            1 -> host.lifecycleScope.launch(block = `MineFragment$ensureListener$coinMallClick$1$1`(host, null))
            // The provider's branch picks the screen behind each login gate: 4 opens the profile,
            // 5 the notification list, 6 the payment log and 7 the premium screen.
            2 -> host.runIfLoggedInThrottled(null, "mine", MineLazyProvider(host, 4))
            3 -> host.openLoginOrRun(null, "mine", MineLazyProvider(host, 5))
            4 -> {
                val viewModel: MineViewModel = host.getMineViewModel()
                // The loading state is emitted before the request is built, so observers of
                // shareState can show progress before any result arrives.
                viewModel.shareState.onNext(LoadResult(LoadingState, null))
                // The request is wrapped first in a success side effect and then in an error side
                // effect. subscribe() gets no callbacks, so results reach the view model only
                // through these two actions.
                val shareSingle = viewModel.repository.getShareInfo(2, 0)
                val successAction = MineViewModelAction(viewModel, 4)
                val successConsumer = ActionConsumer(successAction, 3)
                val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(shareSingle, successConsumer)
                val errorAction = MineViewModelAction(viewModel, 5)
                val errorConsumer = ActionConsumer(errorAction, 5)
                val disposable = io.reactivex.internal.operators.single.SingleDoOnError(withSuccess, errorConsumer).subscribe()
                // The subscription is kept in the view model's disposables container rather than
                // being dropped.
                viewModel.disposables.add(disposable)
            }
            5 -> host.openLoginOrRun(null, "mine", MineLazyProvider(host, 7))
            6 -> {
                // A rules dialog is built with the balance tip string and shown with no tag.
                val dialog: app.dialog2.RulesDialog = CodecRouter.newRuleDialog(1, host.getString(R.string.account_center_header_balance_tip_alvozo))
                dialog.show(host.parentFragmentManager, null as String?)
            }
            7 -> {
                // Value must be a UserBadge. The feedback and message entries are each applied
                // only when non-null, so a missing entry leaves its view unchanged.
                val customService: UserBadge = value as UserBadge
                val feedback: BadgeItem? = customService.feedback
                if (feedback != null) {
                    val show: Boolean = feedback.show
                    (host.binding as MineFragmentBinding).helpCenterText.visibility = if (show) View.VISIBLE else View.GONE
                    val helpCenterText: TextView = (host.binding as MineFragmentBinding).helpCenterText
                    // When show is false the text is also cleared, so an earlier message does not
                    // stay in the hidden view.
                    if (show) {
                        helpCenterText.visibility = View.VISIBLE
                        helpCenterText.setText(feedback.message)
                    } else {
                        helpCenterText.visibility = View.GONE
                        helpCenterText.text = ""
                    }
                }
                val messageRead: BadgeItem? = customService.message
                if (messageRead != null) {
                    val unreadNum: Int = messageRead.unreadNum
                    val showMessage: Boolean = messageRead.show
                    if (showMessage) {
                        // Counts of 99 or more are capped, so 99 and 120 both show "99+" while 42
                        // shows "42".
                        if (unreadNum >= 99) {
                            (host.binding as MineFragmentBinding).messageText.setText("99+")
                        } else {
                            (host.binding as MineFragmentBinding).messageText.setText(unreadNum.toString())
                        }
                        (host.binding as MineFragmentBinding).messageText.visibility = View.VISIBLE
                    } else {
                        (host.binding as MineFragmentBinding).messageText.visibility = View.GONE
                    }
                }
            }
            8 -> {
                val bannerData: BannerData = value as BannerData
                val total: Int = bannerData.total
                val items: List<ActOperation> = bannerData.items
                // The banner and its wrapper are hidden when total is zero or less or the list is
                // empty, so a total of 3 with no items still hides them.
                if (total <= 0 || items.isEmpty()) {
                    (host.binding as MineFragmentBinding).recommendBannerWrap.visibility = View.GONE
                    (host.binding as MineFragmentBinding).recommendBanner.visibility = View.GONE
                } else {
                    (host.binding as MineFragmentBinding).recommendBanner.binderOptions.placeholderImage = R.drawable.banner_placeholder
                    (host.binding as MineFragmentBinding).recommendBanner.binderOptions.errorImage = R.drawable.banner_placeholder

                    // Each ActOperation is wrapped in an ActOperationHolder with the fixed second
                    // argument 1 before the list is handed to the banner.
                    val listAdd: MutableList<ActOperationHolder> =
                        items.map { ActOperationHolder(it, 1) }.toMutableList()
                    (host.binding as MineFragmentBinding).recommendBanner.setData(listAdd)


                    //设置小圆点显示隐藏
                    if (bannerData.total < 2) {
                        (host.binding as MineFragmentBinding).recommendBanner.indicator.visibility = View.GONE
                    } else {
                        (host.binding as MineFragmentBinding).recommendBanner.indicator.visibility = View.VISIBLE
                    }

                    (host.binding as MineFragmentBinding).recommendBannerWrap.visibility = View.VISIBLE
                    (host.binding as MineFragmentBinding).recommendBanner.visibility = View.VISIBLE


                    // Exposure is reported only for the first item, which exists because the empty
                    // case was handled above.
                    host.settingsViewModel.value.let {
                        it.trackBannerExposure(
                            "2",
                            items[0].id.toString(),
                            "0",
                            true,
                            items[0].eventId,
                            items[0].groupId.toString()
                        )
                    }

                    //圆点翻页处理
                    (host.binding as MineFragmentBinding).recommendBanner.setOnIndicatorPositionChangedListener(h0_2(8, host, bannerData))
                }
            }
            9 -> {
                val context = host.requireContext()
                context.startActivity(Intent(context, FeedBackActivity::class.java))
            }
            10 -> {
                val loadingDialog = host.loadingDialog
                // Value must be a LoadResult. Its menuState picks the step: loading shows the
                // dialog, success and error both dismiss it, and a state of any other type does
                // nothing.
                val result: LoadResult<ShareInfo?> = value as LoadResult<ShareInfo?>
                val menuState: LoadState = result.menuState
                if (menuState is LoadingState) {
                    loadingDialog.value.show()
                } else if (menuState is SuccessState) {
                    loadingDialog.value.dismiss()
                    val shareInfo: ShareInfo? = result.menuItem
                    // A success that carries no share info only dismisses the loading dialog.
                    if (shareInfo != null) {
                        val title : String = shareInfo.title;
                        val des: String = shareInfo.content
                        val imgUrl: String = shareInfo.img
                        val link: String = shareInfo.link

                        val shareDialogFragment = ShareDialogFragment()
                        // The four share fields go into the dialog's arguments under the keys
                        // title, des, img_url and link.
                        shareDialogFragment.arguments = bundleOf("title" to title, "des" to des, "img_url" to imgUrl, "link" to link)
                        shareDialogFragment.show(host.childFragmentManager, "ShareDialogFragment")

                        //======================================================================
                        // 记录， 分享
                        //======================================================================
                        enqueueFinishBenefitsWorker()
                        // This runs only when share info was present, right after the share sheet
                        // is shown and the worker is enqueued, and it passes the fixed values
                        // "app" and "other".
                        SensorsAnalytics.checkShareParams("app", "other")
                    }
                } else if (menuState is ErrorState) {
                    loadingDialog.value.dismiss()
                    val context = host.requireContext()
                    val error: ErrorState = result.menuState as ErrorState
                    // The error's code and description are turned into a hint string by AppUtils
                    // before it is passed on with the fragment's context.
                    val message: String = AppUtils.getErrorHint(context, error.code, error.desc)
                    com.bumptech.glide.c.O(host.context, message)
                }
            }
            11 -> {
                // Any item whose position is not exactly "up" goes to the bottom list, so
                // positions up, down and side give one top item and two bottom items.
                val items: List<MotionMenu> = value as List<MotionMenu>
                val itemsUp: MutableList<MotionMenu> = ArrayList<MotionMenu>()
                val itemsDown: MutableList<MotionMenu> = ArrayList<MotionMenu>()

                items.forEach { item ->
                    if (item.position == "up") {
                        itemsUp.add(item)
                    } else {
                        itemsDown.add(item)
                    }
                }

                // Both adapters get their lists before visibility is set, and each menu row is
                // hidden when its list is empty.
                host.topMenuAdapter.value.setNewData(itemsUp)
                host.bottomMenuAdapter.value.setNewData(itemsDown)

                (host.binding as MineFragmentBinding).menuUp.visibility = if (itemsUp.isNotEmpty()) View.VISIBLE else View.GONE
                (host.binding as MineFragmentBinding).menuDown.visibility = if (itemsDown.isNotEmpty()) View.VISIBLE else View.GONE
            }
            12 -> host.openLoginOrRun(null, "mine", MineLazyProvider(host, 6))
            13 -> {
                val context = host.requireContext()
                context.startActivity(Intent(context, SettingsActivity::class.java))
            }
            // The rating dialog is shown through requireFragmentManager, which throws if the
            // fragment is not attached.
            14 -> RatingDialogFragment().show(host.requireFragmentManager(), "RatingDialog")
            else -> {
                // When the user level is above 0, value must be a non-empty list of users, and
                // message[0] on an empty list throws. Nothing changes at level 0 or below.
                val message: List<User> = value as List<User>

                if (ServiceLocator.getUserLevel() > 0) {
                    // Both lastLoginType paths format the first user's id into the mine_user_id
                    // string.
                    val lastLoginType: Int = message[0].lastLoginType
                    if (lastLoginType == 0) {


                        (host.binding as MineFragmentBinding).header.userIdText.setText(java.lang.String.format(host.getResources().getString(R.string.mine_user_id), message[0].id))
                    } else {


                        (host.binding as MineFragmentBinding).header.userIdText.setText(java.lang.String.format(host.getResources().getString(R.string.mine_user_id), message[0].id))
                    }
                }
            }
        }
        return Unit
    }
}

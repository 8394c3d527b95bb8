/*
 * Shows a reward dialog that stretches to full width and stays open on outside touches, with key
 * presses handled by BackKeyListener(2). initView writes the reward amount and the watch-ad title
 * into the layout. The close button dismisses the dialog. Throttled clicks on the watch-ad area go
 * to FragmentAction(this, 19) through FunctionAdapter, and that subscription is added to the base
 * class's disposables.
 */
package reward

import com.jakewharton.rxbinding3.view.clicks
import action.FragmentAction

import com.elritix.data.FunctionAdapter

import android.view.LayoutInflater
import android.view.ViewGroup

import app.common.util.AppUtils
import app.ui.action.ActionInvoker
import app.ui.binding.CheckinSuccessBinding

import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import com.alvozo.app.ui.home.BackKeyListener

import io.reactivex.internal.functions.Functions

import java.util.concurrent.TimeUnit

import task.FragmentTask

class RewardReceiveDialog :
    BaseDialogFragment<CheckinSuccessBinding>() {
    var rewardAmount: Int = 0
    var adPresenter: ActionInvoker? = null

    /** The amount under the missions page's name, and what claiming the shown reward does. */
    var reward: Int
        get() = rewardAmount
        set(value) {
            rewardAmount = value
        }
    var onConfirm: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Without this, a tap outside the window would dismiss the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(BackKeyListener(2))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CheckinSuccessBinding {
        return CheckinSuccessBinding.bind(inflater.inflate(R.layout.dialog_reward_receive, null, false))
    }

    override fun initView() {
        val sharedText = getString(R.string.welfare_watch_ad_title).toString()

        // The amount is read only once here, so it must be set, directly or through reward, before
        // the view is initialised; for example, 50 shows as "+50", and later changes do not update
        // it.
        binding.successTitleReward.text = "+$rewardAmount"
        binding.successTitle.text = sharedText
        binding.successTitle.post(FragmentTask(this, 2))

        // 设置关闭按钮点击事件
        binding.dialogClose.setOnClickListener {
            // Unlike dismiss(), this does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
        // 看广告按钮
        val watchAdAction = FragmentAction(this, 19)
        // throttleFirst passes the first click and drops any others within the next 300 ms, so a
        // quick double tap runs the action once.
        val disposable = binding.watchAdParent.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe(FunctionAdapter(watchAdAction, 19), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(disposable)
    }


}

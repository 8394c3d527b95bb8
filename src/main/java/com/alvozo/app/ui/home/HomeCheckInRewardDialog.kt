/*
 * Full-screen check-in reward dialog that listens to the rewards view model and reacts to ad
 * callbacks. initView subscribes to four view-model subjects on the main thread and wires the
 * close and watch-ad controls, keeping every subscription in disposables. onAdConfigsLoaded keeps
 * the check_in placement and publishes the type-2 placements to refreshSubject. onRewardEarned
 * later zeroes the published check-in premiums and, for a positive amount, may dismiss the dialog
 * and reports the claim. checkInState and shouldDismiss carry state between these callbacks, and
 * mDialog is usable only after initView has built the loading dialog.
 */
package com.alvozo.app.ui.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import ad.pool.AdConfig
import app.loading.LoadingDialog
import app.reward.AdsGroup
import app.reward.AdsItem
import app.ui.binding.CheckinSuccessBinding
import com.jakewharton.rxbinding3.view.clicks
import com.facebook.appevents.i_2
import com.alvozo.app.BaseDialogFragment
import com.alvozo.app.ui.bookdetail.BookDetailFactory
import com.alvozo.app.ui.rewards.RewardsSummaryViewModel
import com.hotbuku.hotbuku.R
import com.xm.analytics.SensorsAnalytics
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdInteractionCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class HomeCheckInRewardDialog : BaseDialogFragment<CheckinSuccessBinding>(),
    AdInteractionCallback {
    var rewardCount = 0
    val adDelegate = i_2.e(BookDetailFactory(16), this)
    /**
     * Created lazily on first access and scoped to this fragment; the factory result is cast, so a
     * value that is not a Factory fails on that first access.
     */
    private val viewModel by viewModels<RewardsSummaryViewModel>(factoryProducer = { BookDetailFactory(17)() as androidx.lifecycle.ViewModelProvider.Factory })
    var checkInAd: AdConfig? = null

    /** The check_in placement (checkInAd), under the name the check-in handler reads its reward by. */
    val rewardAdConfig: AdConfig? get() = checkInAd
    var dialogHelper: LoadingDialog? = null
    var pendingCount = 0
    var retryCount = 0
    var maxRetries = 0
    /**
     * Read only in onRewardEarned: any state other than 1, including a null group, marks the
     * dialog for dismissal.
     */
    var checkInState: AdsGroup? = null
    var shouldDismiss = false
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    /**
     * Back presses are consumed on both down and up events, and outside taps do not cancel, so the
     * dialog closes only through dismiss() calls.
     */
    override fun onStart() {
        super.onStart()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return keyCode == KeyEvent.KEYCODE_BACK
            }
        })
    }

    override fun initView() {
        val json = JSONObject()
        json.put("task_id", "check_in")
        SensorsAnalytics.sensorsApi?.track("task_popup_show", json)
        // Must run before mDialog is read, since mDialog unwraps this field with !!.
        dialogHelper = LoadingDialog(requireContext())
        (adDelegate.value as AdDelegateFragment).attach(this)

        // hide() hands out read-only views of the subjects; each observer instance receives this
        // dialog and a numeric tag.
        disposables.add(
            rewardViewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RewardDialogObserver(this, 1))
                .subscribe()
        )
        disposables.add(
            rewardViewModel.loadingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RewardDialogObserver(this, 2))
                .subscribe()
        )
        disposables.add(
            rewardViewModel.detailSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RewardDialogObserver(this, 3))
                .subscribe()
        )
        disposables.add(
            rewardViewModel.refreshSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RewardDialogObserver(this, 4))
                .subscribe()
        )

        binding.dialogClose.setOnClickListener(HomeClickListener(this, 0))
        // throttleFirst keeps the first tap and drops any others within 300 ms, so a double tap
        // starts only one action.
        disposables.add(
            binding.watchAdParent.clicks()
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(RewardDialogObserver(this, 0))
        )
    }

    override fun onAdClicked(page: String) {
    }

    override fun onLoadingStateChanged(loadingState: LoadingState) {
    }

    override fun onRewardEarned(amount: Int, page: String) {
        if (page == "check_in") {
            // Republishes the current check-in with both premiums zeroed (its days stay: a
            // check-in group reads its signed day). Nothing is emitted if the subject holds no
            // value yet.
            rewardViewModel.loadingSubject.run {
                if (hasValue()) {
                    (value as welfare.CheckInInfo?)?.copy(
                        todayPremium = "0",
                        tomorrowPremium = "0"
                    )?.let { reward ->
                        onNext(reward)
                    }
                }
            }
            // Example: state 1 leaves shouldDismiss as it was, while state 0 or a null
            // checkInState sets it true; nothing here clears it again.
            if (checkInState?.state != 1) shouldDismiss = true
        }
        // A zero or negative amount ends here, with no dismissal and no message, even on check_in.
        if (amount > 0) {
            if (shouldDismiss) dismiss()
            com.bumptech.glide.c.O(
                requireContext(),
                getString(R.string.welfare_dialog_claim_success, amount)
            )
        }
    }

    override fun onAdLoadStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onAdClosed(page: String) {
    }

    /** The loading dialog shown while a check-in is submitted, under the name the check-in handler reads. */
    val mDialog: LoadingDialog get() = dialogHelper!!

    /** Shows the reward's title (showTitle), under the name the check-in handler calls. */
    fun showAddCoins(title: String) = showTitle(title)

    fun showTitle(title: String) {
        binding.successTitle.text = title
        // Posted rather than run directly, so it runs after the new text is set and the view has
        // had a chance to lay it out.
        binding.successTitle.post(GradientSetupRunnable(this))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CheckinSuccessBinding {
        val view = inflater.inflate(R.layout.dialog_reward_receive, null, false)
        return CheckinSuccessBinding.bind(view)
    }

    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
        checkInAd = configs["check_in"]
        // Example: {check_in: A of type 1, p1: B of type 2} keeps A in checkInAd and publishes a
        // group holding only B; a missing check_in key leaves checkInAd null.
        val configList = configs.filterValues {
            it.advertisType == 2
        }.values.toList()
        // The group is published even when no placement matches, so observers can receive an empty
        // list.
        rewardViewModel.refreshSubject.onNext(AdsGroup(configList.map {
            AdsItem(
                id = it.id,
                page = it.page,
                reward = it.reward,
                showNum = it.showNum,
                lastShowTime = it.lastShowTime,
                nextAdIntervalTime = it.nextAdIntervalTime
            )
        }))
    }

    override fun onAdShowStateChanged(page: String, loadingState: LoadingState) {
    }

    val rewardViewModel: RewardsSummaryViewModel
        get() = viewModel
}

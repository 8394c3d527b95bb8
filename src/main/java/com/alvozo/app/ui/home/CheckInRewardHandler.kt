/*
 * Handles the check-in reward dialog, with kind choosing which of five reactions an instance runs:
 * kind 0 handles the popup click, kind 1 merges a loaded check-in task and current ad availability
 * into checkInSubject, kind 2 shows a claimed reward, kind 3 handles the claim response, and any
 * other kind stores the ad task info. The kinds share state through dialog fields. Kind 2 writes
 * rewardCount, pendingCount, retryCount and maxRetries, which kinds 0 and 3 read later. The
 * fallback kind writes checkInState, which kinds 0 and 2 read.
 */
package com.alvozo.app.ui.home

import com.hotbuku.hotbuku.R
import com.elritix.domain.model.DialogRecommend
import com.xm.analytics.SensorsAnalytics

import app.common.util.AppUtils

import group.mix.ad.manager.AdManagerRegistry

import org.json.JSONObject

import model.CheckInDay
import model.CheckInTask
import resource.Failure
import resource.Resource
import resource.Success
import functions.Callback2
import welfare.AdTaskInfo
import welfare.CheckInInfo

/**
 * kind is fixed at construction, so each instance runs one branch of invoke for its whole life.
 */
class CheckInRewardHandler(
    val dialog: HomeCheckInRewardDialog,
    val kind: Int
) : Callback2, io.reactivex.functions.Consumer<Any> {

    /** As the dialog's stream consumer (its doOnNext and the watch-ad clicks) it handles each value the same way. */
    override fun accept(p0: Any) {
        invoke(p0)
    }

    /**
     * p0 must match the kind: it is ignored for 0, a Resource for 1 and 3, a CheckInInfo for 2,
     * and an AdTaskInfo or null otherwise. Any other value throws ClassCastException. The result
     * is always Unit.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val properties = JSONObject()
                properties.put("task_id", "check_in")
                SensorsAnalytics.sensorsApi?.track("task_popup_click", properties)
                // rewardCount holds the type of the last CheckInInfo seen by kind 2, so the click
                // follows whichever reward was shown last.
                if (dialog.rewardCount == 2) {
                    // If checkInState or its reward is null, nothing happens: no ad click is
                    // tracked and no ad is shown.
                    dialog.checkInState?.reward?.let {
                        SensorsAnalytics.trackAdClick("ad_reward")
                        dialog.shouldDismiss = true
                        (dialog.adDelegate.value as group.mix.ad.fragment.AdDelegateFragment).showAd(it.adPage)
                    }
                } else if (dialog.rewardCount == 1) {
                    SensorsAnalytics.trackAdClick("check_in")
                    (dialog.adDelegate.value as group.mix.ad.fragment.AdDelegateFragment).showAd("check_in")
                } else {
                    // Neither ad path applies, so the progress dialog opens and 1 is pushed into
                    // summarySubject; kind 3 dismisses mDialog once the response arrives.
                    dialog.mDialog.show()
                    dialog.rewardViewModel.summarySubject.onNext(1)
                }
            }

            1 -> {
                val resource = p0 as Resource<*>
                val rewardViewModel = dialog.rewardViewModel
                // 是否有可播放的 check_in 广告
                val adManager = AdManagerRegistry.rewardManager()
                val adConfig = adManager.adConfigs["check_in"]
                // adState is 1 only when a "check_in" config exists and isAdAvailable accepts it;
                // a missing config gives 0.
                val adState = if (adConfig == null) 0 else if (adManager.isAdAvailable(adConfig)) 1 else 0
                var adReward = 0
                val checkManager = AdManagerRegistry.rewardManager()
                val checkConfig = checkManager.adConfigs["check_in"]
                // adReward takes rewardAdConfig's rewardAmount only while the ad is available.
                // Otherwise it stays 0, even when rewardAdConfig is set.
                if (if (checkConfig == null) false else checkManager.isAdAvailable(checkConfig)) {
                    dialog.rewardAdConfig?.let { adReward = it.rewardAmount }
                }
                // data may be null; with no cached value in checkInSubject, nothing is emitted
                // then.
                val task = resource.data as CheckInTask?
                val checkInSubject = rewardViewModel.checkInSubject
                // When hasValue() is true, the CheckInInfo from value keeps its days and only adState and
                // adCoins change. The loaded task is used only when hasValue() is false.
                if (checkInSubject.hasValue()) {
                    val current = checkInSubject.value as CheckInInfo?
                    if (current != null) {
                        // A null current value emits nothing.
                        checkInSubject.onNext(current.copy(adState = adState, adCoins = adReward))
                    }
                } else if (task != null) {
                    checkInSubject.onNext(
                        CheckInInfo(
                            task.items,
                            task.rewardText,
                            task.description,
                            task.status,
                            adState,
                            adReward,
                            -1,
                            "",
                            ""
                        )
                    )
                }
            }

            2 -> {
                val info = p0 as CheckInInfo
                // Stored so that the next click (kind 0) picks the path matching this reward type.
                dialog.rewardCount = info.type
                val type = info.type
                val reward = info.reward
                if (type == 2) {
                    val state = dialog.checkInState
                    // The reward shows only when checkInState exists and its status is neither 2
                    // nor 3. A null checkInState, or either of those statuses, dismisses the
                    // dialog; a null reward does nothing.
                    if (state != null && state.status != 3 && state.status != 2) {
                        state.reward?.let {
                            dialog.binding.successTitleReward.text =
                                "+${it.coins}"
                            dialog.showAddCoins(
                                dialog.getString(R.string.welfare_watch_ad_title)
                            )
                        }
                    } else {
                        dialog.dismiss()
                    }
                } else if (type == 1) {
                    dialog.binding.successTitleReward.text =
                        "+${info.adCoins}"
                    dialog.showAddCoins(
                        dialog.getString(R.string.welfare_watch_ad_title)
                    )
                } else {
                    // For a plain check-in, kind 3 reads these three fields later: pendingCount
                    // for the success text and "vouchers", retryCount as the day to mark, and
                    // maxRetries as "days". For example, reward 20 with todayIndex 3 shows "+20",
                    // and day 3 is marked later.
                    dialog.pendingCount = reward.toInt()
                    dialog.retryCount = info.todayIndex
                    dialog.maxRetries = info.continuousDays
                    dialog.binding.successTitleReward.text = "+$reward"
                    dialog.showAddCoins(
                        dialog.getString(R.string.welfare_check_in_title)
                    )
                }
            }

            3 -> {
                val resource = p0 as Resource<*>
                // The progress dialog opened by kind 0 closes first, whatever the status.
                dialog.mDialog.dismiss()
                val status = resource.status
                if (status == Success) {
                    if ((resource.data as DialogRecommend?) != null) {
                        com.bumptech.glide.c.O(
                            dialog.requireContext(),
                            dialog.getString(
                                R.string.welfare_dialog_check_in_success,
                                dialog.pendingCount
                            )
                        )
                    }
                    val rewardViewModel = dialog.rewardViewModel
                    val signedIndex = dialog.retryCount
                    val checkInSubject = rewardViewModel.checkInSubject
                    // Days update only if checkInSubject already holds a value. Only the entry at
                    // index retryCount goes through markSigned: with retryCount 2, days[2] changes
                    // and the rest are kept. An index out of range changes nothing.
                    if (checkInSubject.hasValue()) {
                        val current = checkInSubject.value as CheckInInfo?
                        if (current != null) {
                            // 把今天对应的那一天标记为已签到
                            val days = current.days.mapIndexed { index, day ->
                                if (index == signedIndex) CheckInDay.markSigned(day) else day
                            }
                            checkInSubject.onNext(current.copy(days = days))
                        }
                    }
                    // This event is sent on every Success, even when data is null.
                    val properties = JSONObject()
                    properties.put("days", dialog.maxRetries)
                    properties.put("vouchers", dialog.pendingCount)
                    SensorsAnalytics.sensorsApi?.track("check_in", properties)
                } else if (status is Failure) {
                    val text = AppUtils.getErrorHint(
                        dialog.requireContext(),
                        status.code,
                        status.message
                    )
                    com.bumptech.glide.c.O(dialog.requireContext(), text)
                }
            }

            else -> {
                // May store null, which makes kinds 0 and 2 skip the ad-task reward.
                dialog.checkInState = p0 as AdTaskInfo?
            }
        }
        return Unit
    }
}

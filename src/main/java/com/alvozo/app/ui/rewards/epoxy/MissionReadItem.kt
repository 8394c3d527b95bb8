/*
 * Binds one node of the reading mission list from a BenefitItem. benefitItem must be assigned
 * before bind(). bind() shows the reward and the target as max plus unit, and styles the node by
 * statusCode. It then fills the progress bars on either side of the node from the item's pre-node
 * and next-node values.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hotbuku.hotbuku.R
import app.ui.binding.ReadMissionBinding
import app.model.BenefitItem

class MissionReadItem(context: Context) : FrameLayout(
    context, null, 0
) {

    lateinit var benefitItem: BenefitItem

    fun setPos(pos: Int) {

    }

    fun setTotal(total: Int) {

    }

    private val binding: ReadMissionBinding by lazy {
        ReadMissionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind() {
        // For example, rewardValue 20 shows "+20", and max 30 with progressUnit "min" shows "30
        // min".
        binding.missionRewardValue.text = "+${benefitItem.rewardValue}"
        binding.missionReadName.text = "${benefitItem.max} ${benefitItem.progressUnit}"
        // 已领取
        if (benefitItem.statusCode == "already_received") {
            binding.missionFinish.visibility = View.VISIBLE
            binding.missionRewardValue.alpha = 0.3f
            binding.missionRewardValueParent.isSelected = false
        } else {
            // 未领取
            binding.missionFinish.visibility = View.GONE
            binding.missionRewardValue.alpha = 1.0f

            // Both unclaimed states use the ready background and differ only in the parent's
            // selected flag and the finish marker. Any other status leaves the background as it
            // was.
            if (benefitItem.statusCode == "hang_in_the_air") {
                // 阅读未完成
                binding.missionRewardPoint.background = androidx.core.content.ContextCompat.getDrawable(context,
                    R.drawable
                        .bg_mission_reward_ready)

                binding.missionRewardValueParent.isSelected = false
                binding.missionFinish.visibility = View.GONE
            } else if (benefitItem.statusCode == "receive") {
                // 阅读完成
                binding.missionRewardPoint.background = androidx.core.content.ContextCompat.getDrawable(context,
                    R.drawable
                        .bg_mission_reward_ready)

                binding.missionRewardValueParent.isSelected = true
                binding.missionFinish.visibility = View.VISIBLE
            }
        }

        // Each bar has its own max, so the two halves fill independently of each other.
        binding.startReadProgress.max = benefitItem.preNodeRealMax
        binding.startReadProgress.progress = benefitItem.preNodeProgress
        binding.endReadProgress.max = benefitItem.nextNodeRealMax
        binding.endReadProgress.progress = benefitItem.nextNodeProgress
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}

/*
 * Renders one daily mission row from a BenefitItem. daily must be assigned before a() is called.
 * a() writes the name and reward, and resets the description and button to visible and enabled. It
 * then picks one styling branch and wires the button click to dailyListener. A status that matches
 * no branch keeps whatever the progress bar and button views showed before.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import functions.Callback2
import com.hotbuku.hotbuku.R
import app.ui.binding.MissionDailyBinding
import app.model.BenefitItem

class MissionDailyItem(context: Context) : FrameLayout(
    context, null, 0
) {

    private val binding: MissionDailyBinding by lazy {
        MissionDailyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var daily: BenefitItem

    var dailyListener: Callback2? = null

    fun a() {
        binding.missionName.text = daily.taskName
        // The reward is shown as plain text; the 1008 branch hides it again.
        binding.missionDesc.text = "${daily.rewardValue}"
        binding.missionDesc.visibility = View.VISIBLE
        binding.missionButton.isEnabled = true

        // Branches are checked in order, so task type 1008 wins over any status code.
        when {
            daily.taskType == 1008 -> {
                // 任务类型 1008：隐藏描述，显示 GO 按钮
                binding.missionDesc.visibility = View.GONE
                binding.missionProgress.visibility = View.GONE
                binding.missionButton.visibility = View.VISIBLE
                binding.missionButtonText.visibility = View.VISIBLE
                binding.missionButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
                binding.missionButtonText.setText(R.string.mission_daily_go)
                binding.missionButtonText.setTextColor(Color.parseColor("#FFFFFFFF"))
                binding.missionButtonImage.visibility = View.GONE
            }
            daily.statusCode == "already_received" -> {
                // 已领取状态 显示完成样式
                binding.missionButton.isEnabled = false
                binding.missionProgress.visibility = View.GONE
                binding.missionButton.visibility = View.VISIBLE
                binding.missionButton.setBackgroundResource(R.drawable.button_mission_daily_finish)
                binding.missionButtonText.visibility = View.GONE
                binding.missionButtonImage.visibility = View.VISIBLE
            }
            daily.statusCode == "hang_in_the_air" -> {
                // 还未达成条件显示GO按钮
                if (daily.max > 0) {
                    binding.missionProgress.visibility = View.VISIBLE
                    binding.missionProgress.max = daily.max
                    binding.missionProgress.progress = daily.progress
                    binding.missionName.text = "${daily.taskName} (${daily.progress}/${daily.max})"
                } else {
                    binding.missionProgress.visibility = View.GONE
                }
                binding.missionButton.visibility = View.VISIBLE
                binding.missionButtonImage.visibility = View.GONE
                binding.missionButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
                binding.missionButtonText.visibility = View.VISIBLE
                binding.missionButtonText.setText(R.string.mission_daily_go)
                binding.missionButtonText.setTextColor(Color.parseColor("#FFFFFFFF"))
            }
            daily.statusCode == "receive" -> {
                // 可领取状态 显示 领取按钮
                binding.missionProgress.visibility = View.GONE
                binding.missionButton.visibility = View.VISIBLE
                binding.missionButton.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.missionButtonText.visibility = View.VISIBLE
                binding.missionButtonText.setText(R.string.mission_daily_claim)
                binding.missionButtonImage.visibility = View.GONE
                binding.missionButtonText.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        // Set again on every a() call. The listener receives this view, and a null listener makes
        // the tap do nothing.
        binding.missionButton.setOnClickListener { dailyListener?.onClick(this) }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}

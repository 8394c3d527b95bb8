/*
 * Renders one reusable daily task row in an Epoxy list: the task name, a reward line, an optional
 * progress bar and an action button whose background, label and enabled state depend on the task's
 * status code. Epoxy sets `daily` and `dailyListener` first and then calls updateView, which
 * lazily inflates the layout into this frame on first use and rebinds every child from the current
 * item.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import com.hotbuku.hotbuku.R
import app.ui.binding.ItemMissionReusedLayoutBinding
import app.model.BenefitItem

@ModelView(autoLayout = Size.MATCH_WIDTH_WRAP_HEIGHT)
class MissionReusedItem @JvmOverloads constructor (
        context: Context
) : FrameLayout(context, null, DEFAULT_STYLE) {

    /**
     * Must be set before updateView runs, since reading an unset lateinit throws.
     */
    lateinit var daily: BenefitItem
    /**
     * Epoxy may set this back to null when the model unbinds, and a tap then does nothing.
     */
    @set:CallbackProp
    var dailyListener: ((BenefitItem) -> Unit)? = null

    private val binding by lazy { ItemMissionReusedLayoutBinding.inflate(LayoutInflater.from(context), this, true) }

    @AfterPropsSet
    fun updateView() {
        binding.missionDailyName.setText(daily.taskName)
        // A selected task also shows its completion count, so rewardValue 10, unit "coins", 2
        // finished of 5 gives "+10 coins (2/5)".
        if (daily.selected) {
            binding.missionDailyDesc.text = "+${daily.rewardValue} ${daily.unit} (${daily.taskFinishNum}/${daily.taskReuseNum})"
        } else {
            binding.missionDailyDesc.text = "+${daily.rewardValue} ${daily.unit}"
        }
        // The button is re-enabled on every bind because Epoxy reuses views, and only the
        // "already_received" branch disables it again.
        binding.missionDailyButton.isEnabled = true
        // A status code not matched here leaves the progress bar, button look and label as the
        // previous bind left them.
        when (daily.statusCode) {
            "hang_in_the_air" -> {
                // The bar appears only for a positive max, and the name then gains the counts, so
                // progress 3 of max 10 gives "Read (3/10)". Otherwise the name stays as set above.
                if (daily.max > 0) {
                    binding.missionDailyProgress.visibility = View.VISIBLE
                    binding.missionDailyProgress.max = daily.max
                    binding.missionDailyProgress.progress = daily.progress
                    binding.missionDailyName.text = "${daily.taskName} (${daily.progress}/${daily.max})"
                } else {
                    binding.missionDailyProgress.visibility = View.GONE
                }
                binding.missionDailyButton.visibility = View.VISIBLE
                binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_complete)
                binding.missionDailyButtonText.visibility = View.VISIBLE
                binding.missionDailyButtonImage.visibility = View.GONE
                binding.missionDailyButtonText.setText(R.string.mission_daily_go)
                binding.missionDailyButtonText.setTextColor(Color.parseColor("#FFFFFFFF"))
            }
            "receive" -> {
                binding.missionDailyProgress.visibility = View.GONE
                binding.missionDailyButton.visibility = View.VISIBLE
                binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.missionDailyButtonText.visibility = View.VISIBLE
                binding.missionDailyButtonText.setText(R.string.mission_daily_claim)
                binding.missionDailyButtonImage.visibility = View.GONE
                binding.missionDailyButtonText.setTextColor(Color.parseColor("#FFFFFF"))
            }
            "already_received" -> {
                // A claimed reward gets a disabled button that shows an image instead of text.
                binding.missionDailyButton.isEnabled = false
                binding.missionDailyProgress.visibility = View.GONE
                binding.missionDailyButton.visibility = View.VISIBLE
                binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_finish)
                binding.missionDailyButtonText.visibility = View.GONE
                binding.missionDailyButtonImage.visibility = View.VISIBLE
            }
        }
        // The lambda reads `daily` when tapped, so the listener receives the item from the latest
        // bind.
        binding.missionDailyButton.setOnClickListener { dailyListener?.invoke(daily) }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }

}

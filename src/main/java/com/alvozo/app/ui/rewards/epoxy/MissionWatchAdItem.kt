/*
 * Renders one ad reward row in an Epoxy list, switching between the reward amount and a finish
 * image according to whether the ad has not yet been shown, and marking the coin icon as selected
 * in that same case.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.reward.AdsItem
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import app.ui.binding.MissionRewardBinding

@ModelView(autoLayout = Size.MATCH_WIDTH_WRAP_HEIGHT)
class MissionWatchAdItem @JvmOverloads constructor (
        context: Context
) : FrameLayout(context, null, DEFAULT_STYLE) {

    /**
     * Must be set before updateView runs.
     */
    lateinit var ad: AdsItem

    private val binding: MissionRewardBinding by lazy { MissionRewardBinding.inflate(LayoutInflater.from(context), this, true) }

    @AfterPropsSet
    fun updateView() {
        binding.rewardValue.text = ad.reward.toString()
        // If hasNotShown() is true, the finish image is visible and the reward value is gone;
        // otherwise it is the reverse.
        binding.finishImage.visibility = if (ad.hasNotShown()) View.VISIBLE else View.GONE
        binding.rewardValue.visibility = if (!ad.hasNotShown()) View.VISIBLE else View.GONE
        binding.finishImage.visibility = if (ad.hasNotShown()) View.VISIBLE else View.GONE
        binding.coinIcon.isSelected = ad.hasNotShown()
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}

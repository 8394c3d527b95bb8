/*
 * Binds one game mission card from a GameItem. a() fills the play-time description and a "+"
 * reward label, and dims the whole card when the item's state is 1. daily must be assigned before
 * a().
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hotbuku.hotbuku.R
import app.ui.binding.ItemMissionGameLayoutBinding
import app.reward.GameItem

class MissionGameItem(context: Context) : FrameLayout(
    context, null, 0
) {

    private val binding: ItemMissionGameLayoutBinding by lazy {
        ItemMissionGameLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var daily: GameItem

    fun a() {
        binding.missionDailyDesc.text = context.getString(R.string.mission_play_game_desc, daily.taskTime)
        binding.tvGameCoins.text = "+" + daily.reward
        // Only state 1 dims the card, to 0.3 alpha; any other state restores full opacity, so a
        // reused view is reset.
        if (daily.state == 1) {
            binding.root.alpha = 0.3f
        } else {
            binding.root.alpha = 1.0f
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}

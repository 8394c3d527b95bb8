/*
 * Shows a reading mission card with a coin total, one action button and an Epoxy list of reading
 * nodes. Callers set models, total, buttonState and pendingPos, then call bind(). bind() rebuilds
 * the list and picks the button styling from those two ints. When pendingPos is above zero, it
 * also smooth-scrolls the list to that position. The list is attached through controller.adapter
 * rather than setController.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import functions.Callback2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.hotbuku.hotbuku.R
import com.alvozo.app.widgets.CenterLayoutManager
import app.ui.binding.WatchAdBinding

class MissionReadGroupItem(context: Context) : FrameLayout(
    context, null, 0
) {

    var readingClickedListener: Callback2? = null

    private val binding: WatchAdBinding by lazy {
        WatchAdBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val controller = Controller()

    /**
     * When both are -1, the button uses the finished style and is hidden. buttonState 1 selects
     * the claim style. pendingPos is also the adapter position to scroll to.
     */
    var buttonState = -1
    var pendingPos: Int = -1
    var models: List<EpoxyModel<*>> = emptyList()

    var total = 0

    init {
        binding.rvWatchAd.run {
            layoutManager =
                CenterLayoutManager(
                    binding.root.context
                )
            adapter = controller.adapter
        }
    }

    fun bind() {
        controller.setModels(models)
        // 移除按钮,改变按钮文案颜色
        if (buttonState == -1 && pendingPos == -1) {
            binding.missionReadButtonComplete.visibility = View.GONE

            binding.missionReadButtonComplete.setTextColor(Color.parseColor("#FFFFFF"))
            binding.missionReadButtonComplete.text = context.getString(R.string.mission_daily_finished)
            binding.missionReadButtonComplete.isSelected = true
            binding.missionReadButtonComplete.setBackgroundResource(R.drawable.selector_bg_mission_title_finish)
        } else {
            binding.missionReadButtonComplete.visibility = View.VISIBLE
            binding.rvWatchAd.visibility = View.VISIBLE

            binding.tvTitleCoins.text = "$total"
            // buttonState 1 takes precedence, and pendingPos only applies the unselected reading
            // style otherwise. If buttonState is neither -1 nor 1 and pendingPos is -1, neither
            // branch runs and the button keeps its previous text and background.
            if (buttonState == 1) {
                binding.missionReadButtonComplete.text = context.getString(R.string.claim)
                binding.missionReadButtonComplete.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.missionReadButtonComplete.setTextColor(Color.parseColor("#FFFFFF"))
            } else if (pendingPos > -1) {
                binding.missionReadButtonComplete.setBackgroundResource(R.drawable.selector_bg_mission_title_finish)
                binding.missionReadButtonComplete.text = context.getString(R.string.mission_read_title)
                binding.missionReadButtonComplete.setTextColor(Color.parseColor("#FFFFFF"))
                binding.missionReadButtonComplete.isSelected = false
            }
            // The check is strictly above zero, so pendingPos 0 applies the reading style but does
            // not scroll.
            if (pendingPos > 0) {
                // 滚动到待处理的位置
                binding.rvWatchAd.run {
                    val cll = layoutManager as CenterLayoutManager
                    val position = pendingPos
                    layoutManager?.let {
                        // Posted so the scroll runs later on the main thread instead of inside
                        // bind(). A fresh RecyclerView.State is passed to the layout manager.
                        post { cll.smoothScrollToPosition(this, RecyclerView.State(), position) }
                    }
                }
            }
        }

        // The listener receives this view; a null listener makes the tap do nothing.
        binding.missionReadButtonComplete.setOnClickListener { readingClickedListener?.onClick(this) }
    }

    private class Controller : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null

        override fun buildModels() {
            // Relies on setModels having run first, because currentModels starts out null.
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}

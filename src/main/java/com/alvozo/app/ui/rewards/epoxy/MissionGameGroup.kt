/*
 * Shows a titled card with a coin total, a completion button and an Epoxy list of game mission
 * items. Callers set models, total and playListener, then call a(). a() fills the title, pushes
 * the models to the private controller and wires the button. Assigning models alone does not
 * redraw the list. setAllTaskFinished restyles the same button independently of a().
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import functions.Callback2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.hotbuku.hotbuku.R
import com.alvozo.app.widgets.CenterLayoutManager
import app.ui.binding.RecyclerWithTitleBinding
import decoration.SpacingItemDecoration
import app.reward.GameGroup
import spacing.ItemSpacing

class MissionGameGroup(context: Context) : FrameLayout(
    context, null, 0
) {

    var playListener: Callback2? = null
    var total = 0

    private val binding: RecyclerWithTitleBinding by lazy {
        RecyclerWithTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val controller = Controller()

    /**
     * Assigning this only stores the list; a() is what passes it to the controller.
     */
    var models: List<EpoxyModel<*>> = emptyList()

    lateinit var group: GameGroup

    init {
        onInflate()
    }

    private fun onInflate() {
        val linearLayoutManager =
            CenterLayoutManager(
                binding.root.context
            )
        binding.recyclerView.run {
            layoutManager = linearLayoutManager
            setController(controller)
            // With no item animator, rebuilds triggered by a() do not animate row changes.
            itemAnimator = null
        }

        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(ItemSpacing().let {
                it.left = 12
                it.right = 12
                it.top = 0
                it.bottom = 0
                it.horizontalSpacing = 8
                it.verticalSpacing = 0
                it
            }))
    }

    fun a(){
        binding.titleLayout.titleCoins.text = "$total"
        binding.titleLayout.cardTitle.text = context.getString(R.string.mission_play_game_title)
        // The title and models are read at call time, so total and models must be set before a().
        controller.setModels(models)

        binding.titleLayout.missionButtonComplete.setOnClickListener { playListener?.onClick(this) }
    }

    /**
     * true disables and selects the button, draws its text in white with 0x66 alpha and shows the
     * finished label; false reverses each of these.
     */
    fun setAllTaskFinished(finished: Boolean) {
        binding.titleLayout.missionButtonComplete.isEnabled = !finished
        binding.titleLayout.missionButtonComplete.isSelected = finished
        binding.titleLayout.missionButtonComplete.setTextColor(if (finished) Color.parseColor("#66FFFFFF") else Color.parseColor("#FFFFFFFF"))
        binding.titleLayout.missionButtonComplete.text = context.getString(if (finished) {
            R.string.mission_daily_finished
        } else {
            R.string.mission_game_title
        })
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

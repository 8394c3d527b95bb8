/*
 * Hosts a vertical Epoxy list of daily mission rows inside a FrameLayout. Assigning models hands
 * the list straight to the private controller, which stores it and requests a rebuild that adds
 * those models in the given order.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import app.ui.binding.DailyListBinding

class MissionDailyGroup(context: Context) : FrameLayout(
    context, null, 0
) {

    /**
     * Lazily inflated and attached to this view; onInflate reads it from the init block, so
     * inflation happens during construction.
     */
    private val binding: DailyListBinding by lazy {
        DailyListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val controller = Controller()

    var models: List<EpoxyModel<*>> = emptyList()
        set(value) {
            field = value
            // Every assignment rebuilds the list at once; no separate bind call is needed.
            controller.setModels(value)
        }

    init {
        onInflate()
    }

    private fun onInflate() {
        binding.dailyList.apply {
            layoutManager = LinearLayoutManager(context)
            setController(controller)
        }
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

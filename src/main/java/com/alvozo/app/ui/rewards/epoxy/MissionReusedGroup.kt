/*
 * Shows a titled card with a coin total over a vertical Epoxy list of reused missions, and always
 * hides the title's completion button. Callers set total and models, then call bind(), which fills
 * the title and hands the models to the private controller for a rebuild. Assigning models alone
 * redraws nothing.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.hotbuku.hotbuku.R
import app.ui.binding.ItemMissionReusedGroupLayoutBinding

class MissionReusedGroup(context: Context) : FrameLayout(
    context, null, 0
) {

    var total: Int = 0

    private val binding: ItemMissionReusedGroupLayoutBinding by lazy {
        ItemMissionReusedGroupLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val controller = Controller()

    var models: List<EpoxyModel<*>> = emptyList()

    init {
        // Reading binding here inflates the layout and attaches it to this view during
        // construction.
        binding.dailyList.apply {
            layoutManager = LinearLayoutManager(context)
            setController(controller)
        }
    }

    fun bind() {
        binding.titleLayout.titleCoins.text = total.toString()
        binding.titleLayout.cardTitle.text = context.getString(R.string.mission_reused_title)
        binding.titleLayout.missionButtonComplete.visibility = View.GONE
        // The models are read when bind() runs, so they must be assigned first.
        controller.setModels(models)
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

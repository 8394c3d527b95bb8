/*
 * Renders the watch-ads mission card: a header with the total reward, an ad list built by an Epoxy
 * controller, and a status area that shows either a countdown or a button. setModels only stores
 * the list, and bind pushes it into the controller and then styles the card from adsGroup.state.
 * Callers therefore set adsGroup and the models before calling bind. Listeners are read only when
 * the timer ends or the button is tapped, so they may be set after bind.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.hotbuku.hotbuku.R
import com.alvozo.app.widgets.CenterLayoutManager

import app.ui.binding.WatchAdListBinding

import decoration.SpacingItemDecoration

import app.reward.AdsItem
import app.reward.AdsGroup

import spacing.ItemSpacing

class MissionAdsGroupItem(context: Context) : FrameLayout(context, null, 0) {
  /**
   * Held here until bind, and starts empty from init.
   */
  private var models: List<EpoxyModel<*>>
  lateinit var adsGroup: AdsGroup
  var timerFinishedListener: (() -> Unit)? = null
  var adClickedListener: ((AdsItem?) -> Unit)? = null
  private val binding: WatchAdListBinding by lazy {
    WatchAdListBinding.inflate(LayoutInflater.from(context), this, true)
  }
  private val controller = object : EpoxyController() {


    private var currentModels: List<EpoxyModel<*>>? = null

    override fun buildModels() {
      // setModels is the only place here that calls requestModelBuild, and it assigns
      // currentModels first.
      add(currentModels!!)
    }

    fun setModels(models: List<EpoxyModel<*>>) {
      currentModels = models
      requestModelBuild()
    }
  }


  init {
    binding.watchAdList.layoutManager = CenterLayoutManager(binding.rootLayout.context)
    binding.watchAdList.adapter = controller.adapter
    val itemDecoration = ItemSpacing()
    itemDecoration.top = 12
    itemDecoration.bottom = 12
    itemDecoration.left = 0
    itemDecoration.right = 0
    itemDecoration.horizontalSpacing = 8
    itemDecoration.verticalSpacing = 0

    binding.watchAdList.addItemDecoration(SpacingItemDecoration(itemDecoration))
    // Assigned after the binding is inflated, so until setModels runs, bind builds an empty list.
    models = emptyList()
  }

  fun bind() {

    controller.setModels(models)
    binding.titleLayout.titleCoins.text = adsGroup.totalReward.toString()
    binding.titleLayout.cardTitle.text = context.getString(R.string.mission_watch_ad_title)

    val nextAd = adsGroup.nextAd
    // State 2 counts down to the next ad and state 1 offers it through the button. Any other value
    // shows the day as finished, with a selected, dimmed button.
    when (adsGroup.state) {
      2 -> {
        binding.missionAdTiming.visibility = VISIBLE
        binding.titleLayout.missionButtonComplete.visibility = GONE

        binding.missionAdTiming.setOnTimerFinishListener {
          if (timerFinishedListener != null) {
            timerFinishedListener!!.invoke()
          }
        }

        binding.missionAdTiming.timePatterIsMinAndSecond = true
        // Two zero-padded fields, minutes then seconds, so 5 and 7 show as 05:07.
        binding.missionAdTiming.timePattern = "%1\$02d:%2\$02d"
        binding.missionAdTiming.limitDuring = adsGroup.remainingTime

        binding.missionAdTiming.startCountdown()

        binding.watchAdList.run {
          val layoutManager = this.layoutManager as CenterLayoutManager
          val adapterPosition = adsGroup.nextIndex
          val recyclerView = this
          recyclerView.layoutManager?.run {
            // Posted so the scroll runs after layout, once the width is measured. The offset is
            // half that width, for example 180 on a list 360 pixels wide.
            recyclerView.post {
              layoutManager.scrollToPositionWithOffset(adapterPosition, recyclerView.width / 2)
            }
          }
        }
      }

      1 -> {
        binding.missionAdTiming.visibility = GONE
        binding.titleLayout.missionButtonComplete.visibility = VISIBLE
        // Reset explicitly because a view bound earlier in the finished state keeps isSelected
        // true.
        binding.titleLayout.missionButtonComplete.isSelected = false
        binding.titleLayout.missionButtonComplete.setTextColor(Color.parseColor("#FFFFFFFF"))
        binding.titleLayout.missionButtonComplete.text = context.getString(R.string.mission_ad_title)

        binding.watchAdList.run {
          val layoutManager = this.layoutManager as CenterLayoutManager
          val adapterPosition = adsGroup.nextIndex
          val recyclerView = this
          recyclerView.layoutManager?.run {
            recyclerView.post {
              layoutManager.scrollToPositionWithOffset(adapterPosition, recyclerView.width / 2)
            }
          }
        }
      }

      else -> {
        binding.missionAdTiming.visibility = GONE
        binding.titleLayout.missionButtonComplete.visibility = VISIBLE
        binding.titleLayout.missionButtonComplete.isSelected = true
        // The 66 alpha byte makes the text white at about 40% opacity (102 of 255).
        binding.titleLayout.missionButtonComplete.setTextColor(Color.parseColor("#66FFFFFF"))
        binding.titleLayout.missionButtonComplete.text = context.getString(R.string.mission_daily_finished)
      }
    }


    // The next ad goes to the listener, whatever the state of the button.
    binding.titleLayout.missionButtonComplete.setOnClickListener {
      if (adClickedListener != null)
        adClickedListener!!.invoke(nextAd)
    }

  }

  fun setModels(models: List<EpoxyModel<*>>) {
    this.models = models
  }
}

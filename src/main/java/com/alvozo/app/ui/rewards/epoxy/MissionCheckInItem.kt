/*
 * Renders the seven-day check-in card: each entry of sign.welfareList styles the day at the same
 * position, and sign.status styles the check-in button. Callers set sign and the listeners, then
 * call bind, which also sets both click handlers again. Listeners are read at tap time, so they
 * may change after bind.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.hotbuku.hotbuku.R

import app.ui.binding.CheckInBinding

import app.reward.CheckInGroup

class MissionCheckInItem(context: Context) : FrameLayout(context, null, 0) {

  lateinit var sign: CheckInGroup
  var checkInListener: ((CheckInGroup) -> Unit)? = null
  var checkRuleListener: (() -> Unit)? = null
  private val binding: CheckInBinding by lazy {
    CheckInBinding.inflate(LayoutInflater.from(context), this, true)
  }
  private val dayIvs by lazy {
    listOf(
      binding.dayOneIv,
      binding.dayTwoIv,
      binding.dayThreeIv,
      binding.dayFourIv,
      binding.dayFiveIv,
      binding.daySixIv,
      binding.daySevenIv,
    )
  }
  private val checkInSuccessIvs by lazy {
    listOf(
      binding.checkInComplete1,
      binding.checkInComplete2,
      binding.checkInComplete3,
      binding.checkInComplete4,
      binding.checkInComplete5,
      binding.checkInComplete6,
      binding.checkInComplete7,
    )
  }
  /**
   * Holds the same seven views as dayRewards. bind uses this list for enabled state and
   * visibility, and dayRewards for the text.
   */
  private val dayTvs by lazy {
    listOf(
      binding.tvDayOneRewardsCount,
      binding.tvDayTwoRewardsCount,
      binding.tvDayThreeRewardsCount,
      binding.tvDayFourRewardsCount,
      binding.tvDayFiveRewardsCount,
      binding.tvDaySixRewardsCount,
      binding.tvDaySevenRewardsCount,
    )
  }

  private val dayRewards by lazy {
    listOf(
      binding.tvDayOneRewardsCount,
      binding.tvDayTwoRewardsCount,
      binding.tvDayThreeRewardsCount,
      binding.tvDayFourRewardsCount,
      binding.tvDayFiveRewardsCount,
      binding.tvDaySixRewardsCount,
      binding.tvDaySevenRewardsCount,
    )
  }

  fun bind() {
    // Position i of welfareList drives day i+1, so the list must hold at most seven entries; an
    // eighth would index past these lists.
    sign.welfareList.forEachIndexed { index, item ->
      dayRewards[index].text = item.finalPremium.toString()
      dayIvs[index].run {
        // Status "signed" marks the day icon and shows the completed check, and "unsign" shows the
        // reward count instead. Any other status hides both.
        isSelected = item.status == "signed"
      }

      dayTvs[index].run {
        isEnabled = item.status == "unsign"
      }

      dayTvs[index].run {
        visibility = if (item.status == "unsign") VISIBLE else GONE
      }

      checkInSuccessIvs[index].run {
        visibility = if (item.status == "signed") VISIBLE else GONE
      }

    }
    // Takes premium, not finalPremium, from the last day. An empty welfareList makes last() throw.
    binding.tvTitleCoins.text = sign.welfareList.last().premium.toString()
    // Reports the check-in group. Once state 2 disables the button, taps no longer reach this.
    binding.checkInBtnParent.setOnClickListener {
      if (checkInListener != null) {
        checkInListener!!.invoke(sign)
      }
    }

    // 2 means checked in today, so the button is dimmed and shows tomorrow's reward. 1 shows the
    // ad-voucher amount, and anything else shows plain check-in text.
    when (sign.status) {
      2 -> {
        binding.checkInBtnParent.isSelected = true
        binding.checkInText.text = context.getString(R.string.mission_check_in_tomorrow_text)
        binding.checkInText.setTextColor(Color.parseColor("#66FFFFFF"))
        binding.checkIn.setTextColor(Color.parseColor("#66FFFFFF"))
        binding.checkIn.text = sign.tomorrowPremium
        binding.checkIn.visibility = VISIBLE
        binding.checkIn.setDrawableLeft(ContextCompat.getDrawable(context, R.drawable.ic_vouchers))
        binding.checkInBtnParent.isEnabled = false
      }

      1 -> {
        // Re-enabled here and below because a reused view may still be disabled from an earlier
        // bind in state 2.
        binding.checkInBtnParent.isEnabled = true
        binding.checkInBtnParent.isSelected = false
        binding.checkInText.text = context.getString(R.string.mission_check_in_btn_text)
        binding.checkInText.setTextColor(Color.parseColor("#ffffff"))
        binding.checkIn.setTextColor(Color.parseColor("#ffffff"))
        binding.checkIn.text = sign.watchedCheckInAdVouchers.toString()
        binding.checkIn.visibility = VISIBLE
        binding.checkIn.setDrawableLeft(ContextCompat.getDrawable(context, R.drawable.ic_vouchers))
      }

      else -> {
        binding.checkInBtnParent.isEnabled = true
        binding.checkInBtnParent.isSelected = false
        binding.checkInText.text = context.getString(R.string.check_in)
        binding.checkIn.text = ""
        binding.checkIn.visibility = GONE
        binding.checkInText.setTextColor(Color.parseColor("#ffffff"))
        // Clearing the drawable undoes the voucher icon set by the other two states.
        binding.checkIn.setDrawableLeft(null)
      }
    }

    binding.checkRule.setOnClickListener {
      if (checkRuleListener != null) {
        checkRuleListener!!.invoke()
      }
    }
  }
}

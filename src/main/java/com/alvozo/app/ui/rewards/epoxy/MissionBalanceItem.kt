/*
 * Shows the coin and voucher balances from data and forwards taps. A tap on either figure reports
 * which one was tapped. The get-coins button, visible only when exchangePage is true, calls its
 * own listener. exchangePage and data must be set before bind.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.ui.binding.CoinsBalanceBinding

import app.reward.MissionHeaderData

class MissionBalanceItem(context: Context) : FrameLayout(context, null, 0) {

  var exchangePage:Boolean = false
  lateinit var data: MissionHeaderData
  var balanceClickListener: ((Int) -> Unit)? = null
  var getCoinsListener: (() -> Unit)? = null
  private val binding: CoinsBalanceBinding by lazy {
    CoinsBalanceBinding.inflate(LayoutInflater.from(context), this, true)
  }

  fun setBalance(balance: Int) {

  }

  fun bind() {
    binding.getCoins.visibility = if(exchangePage) View.VISIBLE else View.GONE
    binding.balanceCoins.text = data.coins.toString()
    binding.balanceVouchers.text = data.vouchers.toString()
    binding.getCoins.setOnClickListener {
      if (getCoinsListener != null) {
        getCoinsListener!!.invoke()
      }
    }

    binding.balanceCoins.setOnClickListener {
      if (balanceClickListener != null) {
        // 0 means the coins figure was tapped, and 1, below, means the vouchers figure.
        balanceClickListener!!.invoke(0)
      }
    }
    binding.balanceVouchers.setOnClickListener {
      if (balanceClickListener != null) {
        balanceClickListener!!.invoke(1)
      }
    }
  }
}

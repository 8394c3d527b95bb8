/*
 * Shows one exchange offer with its title, subtitle and price, and shows either an action button
 * or a progress bar depending on how the user's balance compares with the price. Callers set
 * daily, balance and any listeners, then call bind. The button routes a tap to the read listener
 * or the exchange listener, depending on the offer type.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.hotbuku.hotbuku.R

import app.ui.binding.ProgressSkuBinding

import app.model.ExchangeData

class ExchangeMallSkuItem(context: Context) : FrameLayout(context, null, 0) {

  lateinit var daily: ExchangeData
  var balance: Int = 0
  var exchangeListener: ((ExchangeData, Int) -> Unit)? = null
  var readListener: (() -> Unit)? = null
  private val binding: ProgressSkuBinding by lazy {
    ProgressSkuBinding.inflate(LayoutInflater.from(context), this, true)
  }

  fun bind() {
    binding.skuDesc.text = daily.subTitle
    binding.skuTitle.text = daily.title
    binding.skuPrice.text = daily.price.toString()

    // Equal counts as affordable, so a balance of 50 against a price of 50 shows the button.
    if (balance >= daily.price) {
      binding.skuAction.visibility = View.VISIBLE
      binding.progressLayout.visibility = View.GONE
      if(daily.type==1){
        binding.skuAction.text = context.getString(R.string.mission_read_title)
      }else{
        binding.skuAction.text = context.getString(R.string.exchange_sku_action)
      }
    } else {
      binding.skuAction.visibility = View.GONE
      binding.progressLayout.visibility = View.VISIBLE
      // For example, a balance of 30 and a price of 50 shows "30/50" and a bar filled 30 of 50.
      binding.skuProgressDesc.text = "$balance/${daily.price}"
      binding.skuProgress.max = daily.price
      binding.skuProgress.progress = balance
    }

    binding.skuAction.setOnClickListener {
      if(daily.type==1){
        if (readListener != null) {
          readListener!!.invoke()
        }
      }else{
        if (exchangeListener != null) {
          exchangeListener!!.invoke(daily,balance)
        }
      }

    }
  }
}

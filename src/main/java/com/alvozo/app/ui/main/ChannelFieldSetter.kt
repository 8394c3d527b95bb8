/*
 * Copies the order's channel into a PaymentResult's errorDetail, where PaymentPipeline's
 * acknowledging step reads it; both branch values do the same.
 */
package com.alvozo.app.ui.main

import app.model.PaymentResult
import app.reward.CompleteOrder
import functions.Callback2

class ChannelFieldSetter(val purchase: CompleteOrder, val branch: Int): Callback2 {

  override fun invoke(p1: Any?): Any {
    val res = p1 as PaymentResult
    when (this.branch) {
      0 -> {
        res.errorDetail = this.purchase.channel
      }

      else -> {
        res.errorDetail = this.purchase.channel
      }
    }
    return Unit
  }
}

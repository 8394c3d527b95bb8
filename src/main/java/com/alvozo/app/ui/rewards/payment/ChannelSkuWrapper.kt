/*
 * Pairs a payment channel with an untyped list of SKU wrappers.
 */
package com.alvozo.app.ui.rewards.payment

import app.model.PaymentChannel

data class ChannelSkuWrapper(val channel: PaymentChannel, val skuWrapper: ArrayList<*>)

/*
 * Pairs a payment channel with its untyped product list; PaymentFlowHandler emits it on
 * orderState.
 */
package com.alvozo.app.ui.rewards.payment

import app.model.PaymentChannel

data class ChannelProducts(val channel: PaymentChannel, val products: List<*>)

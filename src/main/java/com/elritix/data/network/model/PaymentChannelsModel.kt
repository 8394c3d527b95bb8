package com.elritix.data.network.model

import app.model.PaymentChannel

/**
 * The payment channels the server offers (channel.list): [list] each channel's code, name,
 * currency and badge as the app's PaymentChannel holds them.
 */
data class PaymentChannelsModel(
    val list: List<PaymentChannel> = emptyList(),
) {
    fun toDomain(): List<PaymentChannel> = list
}

package com.elritix.data.network.model

/**
 * One payment channel offered at checkout.
 */
data class PaymentChannelModel(
    val badgeColor: String = "",
    val badgeText: String = "",
    val channelCode: String = "",
    val channelId: Int = 0,
    val channelName: String = "",
    val channelScale: Int = 0,
    val currencyCode: String = "",
    val paymentType: String = "",
    val paymentLogo: String = "",
    val countryCode: String = "",
    val opcId: Int = 0,
)

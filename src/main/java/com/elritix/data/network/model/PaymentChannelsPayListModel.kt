package com.elritix.data.network.model

/**
 * The checkout page: payment channels, the products on sale, whether the app is under review, and
 * the user's prize count.
 */
data class PaymentChannelsPayListModel(
    val channels: List<PaymentChannelModel> = emptyList(),
    val products: List<PurchaseProductModel> = emptyList(),
    val isReview: Boolean = false,
    val userPrizeNumber: Int = 0,
)

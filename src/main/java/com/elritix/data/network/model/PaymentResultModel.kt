package com.elritix.data.network.model

/**
 * The outcome of a payment: its code and message, the recommendation shown afterwards, the
 * purchase it concerns, and what it credited.
 */
data class PaymentResultModel(
    val code: Int = 0,
    val message: String = "",
    val data: DialogRecommendModel = DialogRecommendModel(),
    val purchaseToken: String = "",
    val skuId: String = "",
    val coins: Int = 0,
    val point: Int = 0,
    val points: Int = 0,
    val channel: String = "",
    val orderId: String = "",
)

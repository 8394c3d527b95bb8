package com.elritix.data.network.model

/**
 * A payment order as the server creates and reports it: its id, the product, what it credits, its
 * price, times and state, the channel it is paid through and, for a web channel, the page that
 * pays it.
 */
data class PaymentOrderModel(
    val id: String = "",
    val skuId: String = "",
    val coin: Int = 0,
    val premium: Int = 0,
    val price: Double = 0.0,
    val createTime: Long = 0L,
    val status: Int = 0,
    val statusDesc: String = "",
    val expiryTime: Long = 0L,
    val channel: String = "",
    val paypalUrl: String = "",
)

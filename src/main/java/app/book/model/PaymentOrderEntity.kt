/*
 * Immutable record of one payment order; only skuId, id and channel must be given, and every other
 * field defaults to zero or empty.
 */
package app.book.model

data class PaymentOrderEntity(
    val skuId: String,
    val id: String,
    val coin: Int = 0,
    val premium: Int = 0,
    val price: Double = 0.0,
    val createTime: Long = 0,
    val status: Int = 0,
    val statusDesc: String = "",
    val expiryTime: Long = 0,
    val channel: String,
    val orderType: Int = 0,
    val purchaseToken: String = ""
)

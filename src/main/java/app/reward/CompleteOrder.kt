package app.reward

/**
 * Only orderId and booId may be null.
 */
data class CompleteOrder(
    val packageName: String,//包名
    val sku: String,//商品id
    val purchaseToken: String,//支付字符串
    val orderId: String?,
    val channel: String,
    val booId: String?
) {
    /** The book the order is for, under the name the order verification reads. */
    val bookId: String? get() = booId
}

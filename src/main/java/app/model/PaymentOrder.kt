package app.model

data class PaymentOrder(
    val id: String,
    val skuId: String,
    val coin: Int,
    val premium: Int,
    val price: Double,
    val createTime: Long,
    val status: Int,
    val statusDesc: String,
    val expiryTime: Long,
    val channel: String,
    val paypalUrl: String
){
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var extraInfo:String = ""

    /** The order's id and the page that pays it, under the names the missions page reads. */
    val orderId: String get() = id
    val paymentUrl: String get() = paypalUrl
}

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
    /** The stored orders' form (PaymentFlowHandler): the same fields, amounts and times first. */
    constructor(coin: Int, premium: Int, price: Double, createTime: Long, id: String, status: Int, skuId: String,
                expiryTime: Long, statusDesc: String, channel: String, paypalUrl: String) :
        this(id, skuId, coin, premium, price, createTime, status, statusDesc, expiryTime, channel, paypalUrl)

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var extraInfo:String = ""

    /** The order's id and the page that pays it, under the names the missions page reads. */
    val orderId: String get() = id
    val paymentUrl: String get() = paypalUrl
}

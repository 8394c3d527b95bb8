package app.model

/**
 * Equality and hashCode cover all eleven fields, so channels sharing a channelId can still differ.
 */
data class PaymentChannel(
    val badgeColor:String,//角标背景颜色
    val badgeText:String,//角标文本
    val channelCode:String,
    val channelId:Int,
    val channelName:String,
    val channelScale:Int,
    val currencyCode:String,
    val paymentType:String,//类型
    val paymentLogo:String,//通道图标
    val countryCode:String,
    val opcId:Int,
) {
    /** A channel the page lists itself: its code, name, currency and id, with no badge or logo. */
    constructor(channelCode: String, channelName: String, currencyCode: String, channelId: String) :
        this("", "", channelCode, channelId.toInt(), channelName, 0, currencyCode, "", "", "", 0)

    /** The merchant code an order names: the channel's payment type, as the server lists it. */
    val merchantCode: String get() = paymentType
}

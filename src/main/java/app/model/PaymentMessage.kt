package app.model

/**
 * orderPrice is text while coin and premium are Int, so parse it before doing arithmetic.
 */
data class PaymentMessage(
    val code:Int,//code
    val desc:String,//描述
    val message:String,//信息
    val coin:Int,//金币数
    val premium:Int,
    val orderType:Int,//订单类型
    val orderPrice:String, //订单价格
)

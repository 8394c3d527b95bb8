package app.model

import java.util.ArrayList

/**
 * The payment channels and the top-up products of one channel list reply (ModelMapper kind 16).
 */
data class PaymentChannelsPayList(
    val channels:List<PaymentChannel>,
    val products:List<PurchaseProduct>,
    val isReview:Boolean,
    val userPrizeNumber:Int
)

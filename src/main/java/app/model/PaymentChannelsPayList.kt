package app.model

import java.util.ArrayList

/**
 * The lists are star-projected, so elements read back as Any? and nothing can be added through
 * this type.
 */
data class PaymentChannelsPayList(
    val channels:ArrayList<*>,
    val products:ArrayList<*>,
    val isReview:Boolean,
    val userPrizeNumber:Int
)

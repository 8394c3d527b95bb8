package app.model

import com.elritix.domain.model.DialogRecommend

data class PaymentResult(
    val code: Int,
    val message: String,
    val data: DialogRecommend,
    val purchaseToken:String,
    val skuId:String,
){
    /**
     * Body property, so equals, hashCode, copy and toString ignore it.
     */
    var errorDetail:String = ""

    /** The payment channel the order went through; a body property like errorDetail. */
    var channelName: String = ""
}

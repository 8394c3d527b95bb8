/*
 * Maps a recharge response to a PaymentResultModel by copying coins, point and points from the
 * RechargeSuccessModel and adding the mapper's channel and paymentId as the order id. Both
 * branches of the id switch build the same model, and the argument is cast, so any other type
 * throws ClassCastException.
 */
package app.data.remote

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel
import functions.Callback2

class PaymentResultMapper(val channel: String, val paymentId: String, val id: Int) : Callback2 {
    override fun invoke(p1: Any?): PaymentResultModel = when (id) {
        0 -> {
            val paymentResultModel = p1 as RechargeSuccessModel
            PaymentResultModel(
                coins = paymentResultModel.coins,
                point = paymentResultModel.point,
                points = paymentResultModel.points,
                channel = channel,
                orderId = paymentId
            )
        }

        else -> {
            val paymentResultModel = p1 as RechargeSuccessModel
            PaymentResultModel(
                coins = paymentResultModel.coins,
                channel = channel,
                orderId = paymentId,
                point = paymentResultModel.point,
                points = paymentResultModel.points
            )
        }
    }
}

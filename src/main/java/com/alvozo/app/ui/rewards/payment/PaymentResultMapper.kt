/*
 * Wraps a server PaymentResult in a successful LoadResult after setting its channelName, in place,
 * to the channel of the CompleteOrder that produced it. Both modes set the same field, so the
 * output does not depend on mode.
 */
package com.alvozo.app.ui.rewards.payment

import app.model.PaymentResult
import app.reward.CompleteOrder
import app.net.mime.LoadResult
import state.SuccessState

class PaymentResultMapper(
    val request: CompleteOrder,
    val mode: Int,
) : (PaymentResult) -> Any {

    override fun invoke(result: PaymentResult): Any {
        when (mode) {
            0 -> {
                result.channelName = request.channel
            }

            else -> {
                result.channelName = request.channel
            }
        }
        return LoadResult(SuccessState, result)
    }
}

/*
 * Carries the payable SKUs, the payment channels, the chosen SKU and channel, and a state; the
 * state-only constructor leaves everything empty.
 */
package app.reward

import app.billing.SkuWrapper
import com.elritix.domain.model.State

data class PaymentData(
    val skuList: List<SkuWrapper>,
    val paymentChannelList: List<app.model.PaymentChannel>,
    val currentSku: SkuWrapper?,
    val currentChannel: String,
    val state: State
) {
    constructor(state: State) : this(emptyList(), emptyList(), null, "", state)
}

/*
 * Passes the result of a SKU query for one payment channel to the host's payment view model, as a
 * success or failure callback chosen by action.
 */
package com.alvozo.app.ui.rewards

import com.alvozo.app.ui.rewards.payment.ChannelProducts
import app.model.PurchaseProduct
import app.payment.SkuItem

@Suppress("UNCHECKED_CAST")
class MissionPaymentCallback(
    private val host: MissionFragment,
    private val helper: ChannelProducts,
    private val productList: List<Any>,
    private val action: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                val it = p1 as List<*>
                host.paymentViewModel.publishSkus(helper.channel, productList as List<PurchaseProduct>, it as List<SkuItem>)
            }
            else -> {
                // On failure the products are still published, with no SKU items; an argument that
                // is not a Throwable throws ClassCastException.
                val e = p1 as Throwable
                host.paymentViewModel.publishSkus(helper.channel, productList as List<PurchaseProduct>, emptyList())
            }
        }
        return Unit
    }
}

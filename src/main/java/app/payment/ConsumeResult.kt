/*
 * Outcome of consuming one SKU.
 */
package app.payment

import group.deny.platform_api.payment.model.ActionStatus

data class ConsumeResult(val status: ActionStatus, val skuId: String) {
    /**
     * Returns skuId under a second name.
     */
    val productId: String get() = skuId
}

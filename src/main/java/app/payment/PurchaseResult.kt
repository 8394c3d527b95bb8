package app.payment

import group.deny.platform_api.payment.model.ActionStatus

/**
 * Only status and skuId are required; the other three default to null.
 */
data class PurchaseResult(
    val status: ActionStatus,
    val skuId: String,
    val purchaseInfo: PurchaseInfo? = null,
    val errorMsg: String? = null,
    val errorCode: String? = null,
) {
    /** The result under the names the missions page reads it by. */
    val productId: String get() = skuId
    val purchase: PurchaseInfo? get() = purchaseInfo
    val message: String? get() = errorMsg
}

/*
 * Purchase record whose channel defaults to googleplay unless given.
 */
package app.payment

data class PurchaseInfo(
    val skuId: String,
    val purchaseToken: String,
    val orderId: String,
    val channel: String = "googleplay",
    val isAcknowledge: Boolean,
)

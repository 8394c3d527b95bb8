/*
 * Builds the form parameters for verifying a purchase made through another store's channel and
 * sends them when call() runs, mapping the reply to a PaymentResultModel tied to this purchase's
 * token and SKU.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * The verification of a purchase made through another store's channel (charge.huawei): the same
 * parameters as VerifyPurchaseCallable's, with the channel's code.
 */
class VerifyChannelPurchaseCallable(
    val repository: PurchaseRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val bookId: String?,
    val channelCode: String?,
) : Callable<Single<PaymentResultModel>> {
    /**
     * The section is read from the cache on each call, not at construction, so every call sends
     * the current section.
     */
    override fun call(): Single<PaymentResultModel> {
        // A null order id or channel code is sent as an empty string, so those keys are always
        // present.
        val params = mutableMapOf(
            "package_name" to packageName,
            "product_id" to sku,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to repository.coreStore.cache.getSection().toString(),
            "channel_code" to (channelCode ?: ""),
        )
        // book_id is sent only when given; the key is left out otherwise.
        if (bookId != null) {
            params["book_id"] = bookId
        }
        // Errors from the API pass through the Single unmapped.
        return repository.coreStore.repository.api.rechargeHuawei(params)
            .map { it.toData(purchaseToken, sku) }
    }
}

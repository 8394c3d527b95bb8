/*
 * Builds the form parameters for verifying a Google purchase and returns the rechargeGoogle
 * request, mapped to data together with the token and SKU. PurchaseRepository.createOrder wraps it
 * in Single.defer, so call runs and reads the section only on subscription.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.Single
import java.util.concurrent.Callable

class VerifyPurchaseCallable(val repository: PurchaseRepository, val packageName: String, val sku: String, val purchaseToken: String, val orderId: String?, val bookId: String?) : Callable<Single<PaymentResultModel>> {
    override fun call(): Single<PaymentResultModel> {
        val section = repository.coreStore.cache.getSection()
        // A null orderId is sent as an empty string.
        val params = mutableMapOf(
            "package_name" to packageName,
            "product_id" to sku,
            "purchase_token" to purchaseToken,
            "order_id" to (orderId ?: ""),
            "section" to section.toString()
        )
        // A null bookId leaves the book_id key out entirely.
        if (bookId != null) {
            params["book_id"] = bookId
        }
        return repository.coreStore.repository.api.rechargeGoogle(params)
            .map { it.toData(purchaseToken, sku) }
    }
}

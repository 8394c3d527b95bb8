/*
 * Builds the form for a Google purchase check from the purchase's fields and the cached section.
 * It sends the form through rechargeGoogle and returns that request joined to a
 * PaymentResultMapper for the token and SKU.
 */
package com.elritix.data

import app.data.remote.PaymentResultMapper
import java.util.concurrent.Callable

class PurchaseVerifyCallable(val holder: PurchaseRepository, val packageName: String, val sku: String, val purchaseToken: String, val orderId: String?, val bookId: String?, val channelCode: String?): Callable<Any?> {

    override fun call(): Any? {
        val section = this.holder.coreStore.cache.getSection()
        val repository = this.holder.coreStore.repository

        val mapOf = buildMap<String, String> {
            put("package_name", packageName)
            put("product_id", sku)
            put("purchase_token", purchaseToken)
            // order_id is always sent, as an empty value when absent; channel_code and book_id are
            // left out when null.
            put("order_id", orderId ?: "")
            put("section", section.toString())
            if (channelCode != null) put("channel_code", channelCode)
            if (bookId != null) put("book_id", bookId)
        }

        val response = repository.api.rechargeGoogle(mapOf)
        return io.reactivex.internal.operators.single.e_2(response, MapperAdapter(PaymentResultMapper(this.purchaseToken, this.sku, 0), 7), 2)
    }
}

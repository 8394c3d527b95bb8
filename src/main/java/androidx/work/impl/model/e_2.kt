package androidx.work.impl.model

import app.payment.SkuItem
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import group.deny.platform_google.payment.GooglePlayPaymentService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Holder whose [kind] picks the job of its two slots. Kind 22: a product query of the Google Play
 * service ([c_3]) resumes its caller ([b]) with the products' store prices, each product's
 * details kept for its purchase flow; a failed query resumes with no products.
 */
class e_2(@JvmField val kind: Int, @JvmField val b: Any?, @JvmField val c_3: Any?) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        @Suppress("UNCHECKED_CAST")
        val continuation = b as Continuation<Any>
        val service = c_3 as GooglePlayPaymentService
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
            continuation.resume(emptyList<SkuItem>())
            return
        }
        val items = skuDetailsList.map {
            service.skuDetailsCache[it.sku] = it
            SkuItem(it.sku, it.priceCurrencyCode, it.price, it.priceAmountMicros)
        }
        continuation.resume(items)
    }
}

package com.applovin.impl.sdk.ad

import app.payment.PurchaseInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.elritix.data.RecommendRepository
import group.deny.platform_google.payment.GooglePlayPaymentService
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Holder whose [kind] picks the job of its slots. Kind 2: the purchases the store holds for a
 * product type ([first]) of the Google Play service ([second]), reported to its listener as
 * restored, with [flag] passed on. Kind 1: the store blocks of one channel ([second], its id) that
 * the store's repository ([first]) fetches for the session's section; [flag] (a load-more) asks
 * the same page again.
 */
class g_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val flag: Boolean, @JvmField val kind: Int) :
    PurchasesResponseListener, FlowableOnSubscribe<Any> {

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val store = (first as RecommendRepository).coreStore
        val page = store.repository.api.getChannelIndex(second as String, store.cache.getSection()).blockingGet()
        emitter.onNext(page.recommend)
        emitter.onComplete()
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        val service = second as GooglePlayPaymentService
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        // Only completed purchases are restored; each is reported by its first product.
        val restored = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.map {
            PurchaseInfo(it.skus[0], it.purchaseToken, it.accountIdentifiers?.obfuscatedAccountId ?: "", isAcknowledge = it.isAcknowledged)
        }
        service.listener?.onPurchasesRestored(restored, flag)
    }
}

package com.applovin.impl.sdk.ad

import app.payment.PurchaseInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import group.deny.platform_google.payment.GooglePlayPaymentService

/**
 * Holder whose [kind] picks the job of its slots. Kind 2: the purchases the store holds for a
 * product type ([first]) of the Google Play service ([second]), reported to its listener as
 * restored, with [flag] passed on.
 */
class g_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val flag: Boolean, @JvmField val kind: Int) :
    PurchasesResponseListener {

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

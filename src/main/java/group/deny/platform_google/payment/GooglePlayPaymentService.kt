/*
 * Connects the app's payment interface to the Play Billing client. It starts purchase flows, looks
 * up product details, queries owned purchases and consumes purchase tokens. Billing callbacks
 * become PurchaseResult and ConsumeResult calls on the one registered PaymentListener. Purchase
 * flows use SkuDetails from skuDetailsCache, or fall back to an asynchronous lookup. Product lists
 * come from an Observable driven by PaymentTaskHandler, which runs one suspendable query per SKU
 * type on scope. Consume calls are matched to their responses through pendingConsumes, keyed by
 * purchase token. Every result goes through the nullable listener, so setListener has to be called
 * before any result reaches a caller.
 */
package group.deny.platform_google.payment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.alvozo.app.ui.rewards.MissionFragment
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.SupervisorJob
import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult
import app.payment.SkuItem
import skumodel.SkuRequest
import kotlin.coroutines.suspendCoroutine

/**
 * The service passes itself to consumeAsync as the ConsumeResponseListener, so every consume
 * result comes back to onConsumeResponse on the same instance.
 */
class GooglePlayPaymentService(val billingClient: BillingClient) : GoogleBillingClient,
    ConsumeResponseListener {
    /**
     * The JVM setter is renamed so that the property setter does not clash on the JVM with the
     * setListener override, which has the same erasure.
     */
    @set:JvmName("setListenerValue")
    var listener: PaymentListener? = null
    /**
     * launchPurchaseFlow reads this cache by SKU id; a miss leads to a details query instead of an
     * immediate purchase flow.
     */
    val skuDetailsCache = mutableMapOf<String, SkuDetails>()

    /** The products of the latest product-details response, by product id. */
    val productCache = mutableMapOf<String, com.android.billingclient.api.ProductDetails>()
    /**
     * Runs the per-type SKU queries started through queryProductDetails. SupervisorJob keeps one
     * failed child from cancelling the others, and onDestroy cancels the whole scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * acknowledgePurchase adds an entry before each consume and onConsumeResponse removes it. A
     * response whose token is not in the map produces no listener call.
     */
    val pendingConsumes = mutableMapOf<String, String>() // purchaseToken → skuId

    override fun launchPurchaseFlow(
        fragment: MissionFragment,
        skuId: String,
        type: SkuType,
        orderId: String,
    ) {
        // With cached details the flow starts at once; otherwise the details are fetched first.
        val skuDetails = skuDetailsCache[skuId]
        if (skuDetails == null) {
            // The query covers only this SKU: SUBSCRIPTION maps to SUBS and every other SkuType
            // maps to INAPP.
            val requestParam =
                SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(skuId))
                    .setType(
                        when (type) {
                            SkuType.SUBSCRIPTION -> BillingClient.SkuType.SUBS
                            else -> BillingClient.SkuType.INAPP
                        },
                    ).build()
            // This method returns before the query answers. The response goes to the callback
            // built from orderId, this service, fragment and skuId, and nothing in this method
            // launches the flow on this path.
            billingClient.querySkuDetailsAsync(
                requestParam,
                androidx.credentials.playservices.d(orderId, this@GooglePlayPaymentService, fragment, skuId),
            )
            return
        }
        val flowParams =
            BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(orderId)
                .build()
        // requireActivity throws if the fragment is not attached to an activity.
        billingClient.launchBillingFlow(fragment.requireActivity(), flowParams)
    }

    /**
     * 查询商品信息
     */
    override fun queryProductDetails(skus: ArrayList<SkuRequest>): Observable<List<SkuItem>?> {
        // Case 0 makes PaymentTaskHandler query each SKU type through querySkuDetails. Nothing
        // runs until the Observable is subscribed.
        return PaymentTaskHandler(
            0,
            skus,
            this,
        ).let { Observable.create<List<SkuItem>?>(it) }
    }

    /**
     * Queries owned in-app purchases and hands the INAPP type, this service and the refresh flag
     * to the callback.
     */
    override fun setAutoConnect(refresh: Boolean) {
        billingClient.queryPurchasesAsync(
            BillingClient.SkuType.INAPP,
            com.applovin.impl.sdk.ad.g_2(BillingClient.SkuType.INAPP, this, refresh, 2),
        )
    }

    /**
     * Queries owned subscriptions in the same way as setAutoConnect, but always passes false where
     * setAutoConnect passes refresh.
     */
    override fun startConnection() {
        billingClient.queryPurchasesAsync(
            BillingClient.SkuType.SUBS,
            com.applovin.impl.sdk.ad.g_2(BillingClient.SkuType.SUBS, this, false, 2),
        )
    }

    override fun setListener(listener: PaymentListener) {
        this.listener = listener
    }

    /**
     * 确认购买
     */
    override fun acknowledgePurchase(
        purchaseToken: String,
        skuId: String,
    ) {
        // The token is stored before consumeAsync runs so that onConsumeResponse can map it back
        // to the SKU id.
        pendingConsumes[purchaseToken] = skuId
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        // The purchase is consumed rather than acknowledged, and the result arrives in
        // onConsumeResponse on this object.
        billingClient.consumeAsync(consumeParams, this)
    }

    override fun onConsumeResponse(
        result: BillingResult,
        purchaseToken: String,
    ) {
        // Both branches report the stored SKU id and then drop the token. OK maps to SUCCESS and
        // every other code maps to UNKNOWN_ERROR.
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                pendingConsumes[purchaseToken]?.let {
                    listener?.onPaymentError(ConsumeResult(ActionStatus.SUCCESS, it))
                    pendingConsumes.remove(purchaseToken)
                }
            }
            else -> {
                pendingConsumes[purchaseToken]?.let {
                    listener?.onPaymentError(ConsumeResult(ActionStatus.UNKNOWN_ERROR, it))
                    pendingConsumes.remove(purchaseToken)
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels queries still running on scope; flows launched on the cancelled scope afterward
        // are cancelled at once.
        scope.cancel()
    }

    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        result.responseCode
        purchases.toString()
        // Each response code becomes one listener result. Outside OK, only the first purchase's
        // first SKU is reported, or an empty id when the list is null or empty.
        when (result.responseCode) {
            /** 付款成功 */
            BillingClient.BillingResponseCode.OK -> {
                if (!purchases.isNullOrEmpty()) {
                    purchases.forEach { r ->
                        if (r.purchaseState == Purchase.PurchaseState.PURCHASED &&
                            !r.isAcknowledged
                        ) {
                            val p =
                                PurchaseInfo(
                                    r.skus[0],
                                    r.purchaseToken,
                                    r.accountIdentifiers?.obfuscatedAccountId ?: "",
                                    isAcknowledge = true,
                                )
                            listener?.onPaymentResult(
                                PurchaseResult(
                                    ActionStatus.SUCCESS,
                                    r.skus[0],
                                    p,
                                ),
                            )
                        } else {
                            r.toString()
                            // The return leaves onPurchasesUpdated itself, so a pending or already
                            // acknowledged purchase stops the loop and later purchases in the list
                            // are not reported.
                            return
                        }
                    }
                }
            }

            /** 付款被取消 */
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                if (!purchases.isNullOrEmpty()) {
                    listener?.onPaymentResult(
                        PurchaseResult(
                            ActionStatus.USER_CANCEL,
                            purchases[0].skus[0],
                        ),
                    )
                } else {
                    listener?.onPaymentResult(
                        PurchaseResult(
                            ActionStatus.USER_CANCEL,
                            "",
                        ),
                    )
                }
            }

            /** 商品已经拥有 */
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (!purchases.isNullOrEmpty()) {
                    listener?.onPaymentResult(
                        PurchaseResult(
                            ActionStatus.PRODUCT_OWNED,
                            purchases[0].skus[0],
                        ),
                    )
                } else {
                    listener?.onPaymentResult(
                        PurchaseResult(
                            ActionStatus.PRODUCT_OWNED,
                            "",
                        ),
                    )
                }
                result.debugMessage
                return
            }

            /** 服务或功能不可用 */
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            -> {
                // errorMsg is "gp_" plus the numeric code, for example "gp_3" for
                // BILLING_UNAVAILABLE. These four codes produce the same result as the else
                // branch.
                if (!purchases.isNullOrEmpty()) {
                    listener?.onPaymentResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].skus[0],
                            errorMsg = "gp_" + result.responseCode,
                        ),
                    )
                } else {
                    listener?.onPaymentResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            errorMsg = "gp_" + result.responseCode,
                        ),
                    )
                }
            }

            else -> {
                // Any other code, such as ERROR or DEVELOPER_ERROR, also maps to UNKNOWN_ERROR
                // with the gp_ code.
                if (!purchases.isNullOrEmpty()) {
                    listener?.onPaymentResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].skus[0],
                            errorMsg = "gp_" + result.responseCode,
                        ),
                    )
                } else {
                    listener?.onPaymentResult(
                        PurchaseResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            errorMsg = "gp_" + result.responseCode,
                        ),
                    )
                }
                return
            }
        }
    }

    companion object {
        /**
         * 按类型查询 SKU 详情
         */
        suspend fun querySkuDetails(
            service: GooglePlayPaymentService,
            skus: ArrayList<String>,
            type: SkuType,
        ): Any {
            // Suspends the caller until the callback built with this continuation resumes it. The
            // declared type is Any, and PaymentTaskHandler casts each result to List<SkuItem>.
            return suspendCoroutine { continuation ->
                val requestParam =
                    SkuDetailsParams.newBuilder()
                        .setSkusList(skus)
                        .setType(
                            when (type) {
                                SkuType.SUBSCRIPTION -> BillingClient.SkuType.SUBS
                                else -> BillingClient.SkuType.INAPP
                            },
                        ).build()
                service.billingClient.querySkuDetailsAsync(
                    requestParam,
                    androidx.work.impl.model.e_2(22, continuation, service),
                )
            }
        }
    }
}

/*
 * Delivers product lists to RxJava subscribers along one of two paths, chosen by caseId. Case 0
 * groups the SkuRequests by type, runs querySkuDetails for each group in a flow on the service's
 * scope and emits each group's result, sending a failure to onError. Any other case builds one
 * product-details query for all requests. It hands the response to a new handler whose case is 2,
 * whose payload is the emitter and whose owner is the wrapper. That handler maps ProductDetails to
 * SkuItems, emits them once, refreshes the wrapper's productCache and completes the emitter.
 */
package group.deny.platform_google.payment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import group.deny.platform_api.payment.SkuType
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.payment.SkuItem
import app.payment.SkuOffer
import skumodel.SkuRequest

/**
 * payload and owner are untyped and are cast according to caseId. Case 0 uses a SkuRequest list
 * and a GooglePlayPaymentService, other subscribe cases use a SkuRequest list and a
 * BillingClientWrapper, and the listener role uses an emitter and a BillingClientWrapper.
 */
class PaymentTaskHandler(
    val caseId: Int,
    val payload: Any,
    val owner: Any,
) : ObservableOnSubscribe<List<SkuItem>?>,
    ProductDetailsResponseListener {
    override fun subscribe(emitter: ObservableEmitter<List<SkuItem>?>) {
        when (caseId) {
            0 -> {
                val skus = payload as ArrayList<SkuRequest>
                val product = owner as GooglePlayPaymentService
                // An empty request list emits an empty list. The flow still launches but has no
                // groups, so it emits nothing more.
                if (skus.isEmpty()) {
                    emitter.onNext(emptyList())
                }
                // Query each SKU type separately and forward the results to the emitter
                flow {
                    // groupBy yields one query per distinct SkuType. For example, two subscription
                    // requests and one in-app request give two queries, and each query's list
                    // reaches the emitter as a separate onNext.
                    skus.groupBy { it.type }.forEach { (type, requests) ->
                        emit(
                            GooglePlayPaymentService.querySkuDetails(
                                product,
                                requests.mapTo(ArrayList()) { it.skuId },
                                type,
                            ),
                        )
                    }
                }.onEach { emitter.onNext(it as List<SkuItem>) }
                    .catch { emitter.onError(it) }
                    .launchIn(product.scope)
            }
            else -> {
                val skuIds = payload as ArrayList<SkuRequest>
                val wrapper = owner as BillingClientWrapper
                val myParams = QueryProductDetailsParams.newBuilder()
                // Each request becomes one Product entry, SUBS for subscriptions and INAPP
                // otherwise, and all entries go out in a single query.
                val builderProductList =
                    skuIds.map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it.skuId)
                            .setProductType(
                                if (it.type == SkuType.SUBSCRIPTION) {
                                    BillingClient.ProductType.SUBS
                                } else {
                                    BillingClient.ProductType.INAPP
                                },
                            ).build()
                    }
                myParams.setProductList(builderProductList)
                val myQueryProductDetailsParams = myParams.build()
                // A fresh handler with case 2 carries the emitter and the wrapper, so
                // onProductDetailsResponse can cast payload and owner back.
                wrapper.billingClient.queryProductDetailsAsync(
                    myQueryProductDetailsParams,
                    PaymentTaskHandler(2, emitter, wrapper),
                )
            }
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<ProductDetails>,
    ) {
        val emitter = payload as ObservableEmitter<List<SkuItem>?>
        val service = owner as BillingClientWrapper
        // On OK all products are emitted as one list. On any other code an empty list is emitted
        // instead of an error.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            skuDetailsList.toString()
            emitter.onNext(
                skuDetailsList.map {
                    // Default item with empty currency and price and zero micros; it is kept when
                    // no matching price data is found.
                    var item = SkuItem(id = it.productId, "", "", 0)
                    if (it.productType == BillingClient.ProductType.SUBS) {
                        var validOffer: ProductDetails.PricingPhase? = null
                        val validOffers: MutableList<SkuOffer> = mutableListOf()
                        // An offer without an id counts as the base plan, and its infinitely
                        // recurring phase gives the main price; a later base plan overwrites an
                        // earlier one. An offer with an id adds its first finitely recurring phase
                        // as a SkuOffer, and offers without such a phase are left out.
                        it.subscriptionOfferDetails?.forEach { f ->
                            if (f.offerId.isNullOrEmpty()) {
                                validOffer =
                                    f.pricingPhases.pricingPhaseList.find { p ->
                                        p.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING
                                    }
                            } else {
                                val p =
                                    f.pricingPhases.pricingPhaseList.find { p ->
                                        p.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING
                                    }
                                if (p != null) {
                                    validOffers.add(
                                        SkuOffer(f.offerId ?: "", p.formattedPrice, p.priceAmountMicros),
                                    )
                                }
                            }
                        }
                        // Only a found base price replaces the default item. The first boolean is
                        // whether any offer was collected, and the second is always true here.
                        validOffer?.let { v ->
                            item =
                                SkuItem(
                                    it.productId,
                                    v.priceCurrencyCode,
                                    v.formattedPrice,
                                    v.priceAmountMicros,
                                    validOffers.isNotEmpty(),
                                    true,
                                    validOffers,
                                )
                        }
                    } else {
                        // One-time products take currency, price and micros from their one-time
                        // offer; micros are millionths of a unit, for example 990000 for 0.99.
                        it.oneTimePurchaseOfferDetails?.let { v ->
                            item =
                                SkuItem(
                                    id = it.productId,
                                    v.priceCurrencyCode,
                                    v.formattedPrice,
                                    v.priceAmountMicros,
                                )
                        }
                    }
                    item
                },
            )
            // Clearing before refilling leaves only the products of the latest OK response, and a
            // failed response leaves the cache unchanged.
            service.productCache.clear()
            skuDetailsList.forEach {
                service.productCache[it.productId] = it
            }
        } else {
            emitter.onNext(emptyList())
            billingResult.responseCode
            billingResult.debugMessage
        }
        // Both branches make exactly one onNext before this, so each subscription gets a single
        // list and then completes.
        emitter.onComplete()
    }
}

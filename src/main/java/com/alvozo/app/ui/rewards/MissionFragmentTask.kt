/*
 * Gathers MissionFragment's lazy initialisers and one-off actions into one callable, with
 * caseIndex choosing which one runs. Some cases build values the fragment keeps: the mission view
 * model, the book id, a loading dialog, the payment platform list and the payment factory. Other
 * cases start work: creating an order and tracking a purchase event, subscribing to payment
 * channel changes, re-emitting ads, or posting a page state. Every result is returned as Any, and
 * action cases return Unit, so callers must cast according to the case they built.
 */
package com.alvozo.app.ui.rewards

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.GoogleApiAvailability
import com.hotbuku.hotbuku.R
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.rewards.payment.PaymentViewModelFactory
import kotlinx.coroutines.launch
import app.loading.LoadingDialog
import org.json.JSONObject
import platform.PaymentPlatforms
import push.click.PushClickParams
import app.reward.AdsGroup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class MissionFragmentTask(
    val fragment: MissionFragment,
    val caseIndex: Int,
) : () -> Any {

    override operator fun invoke(): Any {
        val fragment = fragment
        when (caseIndex) {
            0 -> {
                // Create an order for the selected product, then report the purchase start
                val helper = fragment.restoreHelper
                // Nothing happens when no product is being restored. Otherwise the SKU is stored
                // in pendingOrders under the product id before the order request starts.
                if (helper != null) {
                    val productId = helper.product.id
                    val skuItem = helper.sku
                    val channelCode = fragment.curChannel.channelCode
                    PushClickParams.defaultValue

                    fragment.loadingDialog.setMessage(fragment.getString(R.string.dialog_text_creating_order))
                    fragment.loadingDialog.show()
                    fragment.pendingOrders[productId] = skuItem
                    // launch returns without waiting for requestOrder, so the analytics event
                    // below is tracked without waiting for the order to be created.
                    fragment.lifecycleScope.launch {
                        fragment.requestOrder(productId, channelCode)
                    }

                    // restoreHelper is read again after the order request is launched, and the
                    // event is skipped if it is null at that point.
                    val helper2 = fragment.restoreHelper
                    if (helper2 != null) {
                        val product = helper2.product
                        // Coin and voucher counts that are not numbers become 0. priceValue is
                        // divided by 100, so a stored 499 is reported as 4.99.
                        val coinNum = product.coinNum.toIntOrNull() ?: 0
                        val priceValue = product.priceValue.toFloat() / 100.0f
                        val premiumNum = product.premiumNum.toIntOrNull() ?: 0
                        val productId2 = product.id
                        val channelCode2 = fragment.curChannel.channelCode
                        val eventId = product.eventId.toString()
                        val bookId = fragment.userIdLazy.value

                        val sourcePage = ""
                        val purchaseMethod = channelCode2

                        val props = JSONObject()
                        // The object is stored in pendingPurchase before it is filled. The track
                        // call below reads it back from that field.
                        com.xm.analytics.SensorsAnalytics.pendingPurchase = props
                        props.put("coins_value", coinNum)
                        props.put("purchase_value", priceValue)
                        props.put("vouchers_value", premiumNum)
                        props.put("event_id", eventId)
                        // book_id is left out when userIdLazy yields null.
                        if (bookId != null) {
                            props.put("book_id", bookId)
                        }
                        props.put("product_id", productId2)
                        props.put("purchase_type", "1")
                        props.put("source_page", sourcePage)
                        props.put("purchase_method", purchaseMethod)
                        props.put("\$is_first_time", true)

                        // When sensorsApi is null, no event is sent, but pendingPurchase keeps the
                        // filled properties.
                        com.xm.analytics.SensorsAnalytics.sensorsApi?.track("start_purchase", com.xm.analytics.SensorsAnalytics.pendingPurchase)
                    }
                }
                return Unit
            }
            1 -> {
                // Mission view model built through the app's view model factory
                val factory = ViewModelFactory(15)
                // ViewModelProvider scopes the view model to the fragment, so repeated calls
                // return the same instance while the fragment's store lives.
                return ViewModelProvider(fragment, factory)[MissionViewModel::class.java]
            }
            2 -> {
                val bundle = fragment.arguments
                return if (bundle != null) {
                    // Returns the string "0" both when there are no arguments and when book_id is
                    // missing.
                    bundle.getString("book_id") ?: "0"
                } else "0"
            }
            3 -> {
                val dialog = LoadingDialog(fragment.requireContext())
                dialog.setMessage(fragment.getString(R.string.loading_message))
                return dialog
            }
            4 -> {
                // Google Play is dropped when Play services are unavailable and other platforms exist
                val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(fragment.requireContext())
                val platformsList = PaymentPlatforms.PLATFORMS
                // toList copies the platforms, so removing Google Play here leaves
                // PaymentPlatforms.PLATFORMS unchanged.
                val list = platformsList.toList().toMutableList()
                // isGooglePlayServicesAvailable returns 0 for success, so any other code counts as
                // unavailable. A list with only one platform is kept whole even then. For example,
                // two platforms and a nonzero code leave only the entry that is not googleplay.
                if (list.size != 1 && availability != 0) {
                    list.remove("googleplay")
                }
                return list
            }
            5 -> {
                // The factory receives the platform list taken from paymentPlatformsLazy.
                return PaymentViewModelFactory(fragment.paymentPlatformsLazy.value)
            }
            6 -> {
                val subject = fragment.paymentViewModel.channelSubject
                val observable = subject.hide().b(AndroidSchedulers.mainThread())
                // Each channel emission reaches MissionFragmentCallback case 21 through a
                // MissionFragmentConsumer with index 19.
                val handler = MissionFragmentCallback(fragment, 21)
                val consumer = MissionFragmentConsumer(handler, 19)
                val onError = Functions.emptyConsumer<Any?>()
                val onComplete = Functions.EMPTY_ACTION
                // Errors and completion get empty handlers. The Disposable from subscribe is the
                // task's result, so the caller holds the subscription.
                return io.reactivex.internal.operators.observable.ObservableDoOnEach(observable, consumer, onError, onComplete, Functions.EMPTY_ACTION).subscribe()
            }
            7 -> {
                // Re-emit the current ads so that observers receive them again
                val value = fragment.missionViewModel.adsSubject
                // Nothing is emitted unless j() is true and i() yields an AdsGroup with a non-null
                // ads list. A new AdsGroup wrapping that same list is then sent.
                if (value.j()) {
                    val data = value.i() as AdsGroup?
                    val ads = data?.adsList
                    if (ads != null) {
                        value.onNext(AdsGroup(ads))
                    }
                }
                return Unit
            }
            else -> {
                // Every caseIndex above 7 posts page state 1 to the shared view model.
                fragment.sharedViewModel.value.pageState.post(1)
                return Unit
            }
        }
    }
}

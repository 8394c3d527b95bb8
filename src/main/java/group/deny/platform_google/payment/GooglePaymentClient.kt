package group.deny.platform_google.payment

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult
import app.reward.CompleteOrder
import com.android.billingclient.api.BillingClient
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import payment.PaymentClient

/**
 * The Google Play channel's client: its billing service reports to the screen's listener, and
 * each purchase that goes through is also handed on as the order to complete with the server.
 * Connecting looks for purchases the store still holds; the service ends with the screen.
 */
class GooglePaymentClient(context: Context, private val listener: PaymentListener) : PaymentClient, PaymentListener {
    private val updates = PublishSubject.create<CompleteOrder>()
    private val packageName = context.packageName

    val billingClient: GoogleBillingClient = GooglePlayPaymentService(
        BillingClient.newBuilder(context).enablePendingPurchases().setListener { result, purchases ->
            billing.onPurchasesUpdated(result, purchases)
        }.build()
    )

    /** The same service under the names its callers give it. */
    val billing: GoogleBillingClient get() = billingClient
    val billingHelper: GoogleBillingClient get() = billingClient

    init {
        billingClient.setListener(this)
    }

    override fun purchaseUpdates(): Observable<CompleteOrder> = updates.hide()

    override fun onCreate(owner: LifecycleOwner) {
        billingClient.startConnection()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        billingClient.onDestroy()
    }

    override fun onPaymentResult(purchase: PurchaseResult) {
        val info = purchase.purchaseInfo
        if (purchase.status == ActionStatus.SUCCESS && info != null) {
            updates.onNext(CompleteOrder(packageName, info.skuId, info.purchaseToken, info.orderId, info.channel, null))
        }
        listener.onPaymentResult(purchase)
    }

    override fun onPaymentError(consumed: ConsumeResult) = listener.onPaymentError(consumed)

    override fun onPurchasesRestored(purchases: List<PurchaseInfo>, consumeAll: Boolean) =
        listener.onPurchasesRestored(purchases, consumeAll)

    override fun onSkuDetailsLoaded(skuDetails: List<PurchaseInfo>) = listener.onSkuDetailsLoaded(skuDetails)
}

/** The Google Play client under the name the missions page gives it. */
typealias GoogleClientWrapper = GooglePaymentClient

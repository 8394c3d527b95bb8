package payment

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A payment platform's client (Google Play, Huawei), kept by channel code; the screen that makes it
 * adds it as an observer of its lifecycle.
 */
interface PaymentClient : DefaultLifecycleObserver {
    /** The purchases the platform reports, each as the order to complete with the server. */
    fun purchaseUpdates(): io.reactivex.Observable<app.reward.CompleteOrder>
}

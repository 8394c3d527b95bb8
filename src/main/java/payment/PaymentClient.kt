package payment

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A payment platform's client (Google Play, Huawei), kept by channel code; the screen that makes it
 * adds it as an observer of its lifecycle.
 */
interface PaymentClient : DefaultLifecycleObserver

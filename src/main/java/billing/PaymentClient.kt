package billing

/** The payment client under the package the main screen names. */
typealias PaymentClient = payment.PaymentClient

package billing

/** The payment clients under the package the missions page names. */
typealias PaymentClients = payment.PaymentClients

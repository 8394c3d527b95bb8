package group.deny.platform_google.payment

/** The Play Billing service (its billing client and listener) under the product query's name. */
typealias ProductPaymentClient = GooglePlayPaymentService

package group.deny.platform_google.payment

/** The Play Billing service under the name its product-details handler reads it by. */
typealias BillingClientWrapper = GooglePlayPaymentService

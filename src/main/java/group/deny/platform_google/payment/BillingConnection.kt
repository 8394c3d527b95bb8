package group.deny.platform_google.payment

/** The billing client of the Google payment client, under the main screen's name. */
typealias BillingConnection = GoogleBillingClient

package app.model

/** The top-up products offered on the payment screen. */
data class PurchaseWithBanner(val purchases: List<PurchaseProduct>)

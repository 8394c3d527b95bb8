package app.payment.models

/** Epoxy's generated name for the payment product model the tree holds. */
typealias PaymentSkuItemModel_ = PaymentSkuItemModel

package models

/** A coin product of the payment page (model.PaymentProduct) under the callers' name. */
typealias PaymentProduct = model.PaymentProduct

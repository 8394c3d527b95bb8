package com.alvozo.app.ui.rewards.payment

import model.PaymentProduct

/** A product of the payment page with the books it rewards. */
data class ProductList(val product: PaymentProduct, val books: List<*>)

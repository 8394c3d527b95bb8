/*
 * Suspending shortcut that passes all six order arguments unchanged to the repository's
 * createOrderSync and returns its result.
 */
package com.alvozo.app.ui.rewards.payment

internal suspend fun PaymentViewModel.createOrderSyncBody(
    productId: String,
    channel: String,
    orderType: Int,
    bookId: String,
    paymentType: String,
    countryCode: String
) = repository.createOrderSync(productId, channel, orderType, bookId, paymentType, countryCode)

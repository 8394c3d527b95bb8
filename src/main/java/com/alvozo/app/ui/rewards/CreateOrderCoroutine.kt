/*
 * Creates a payment order for the current channel, merchant, country and user, stores the order's
 * skuId in orderId and hands the order to launchPurchase. Any exception dismisses the loading
 * dialog and passes a message built from the resolved error's code and description to c.O.
 */
package com.alvozo.app.ui.rewards

import app.book.query.ErrorMapper

import app.common.util.AppUtils

internal suspend fun MissionFragment.runCreateOrder(productId: String, channel: String) {
    try {
        val order = paymentViewModel.createOrder(
            productId,
            channel,
            curChannel.merchantCode,
            curChannel.countryCode,
            userId
        )
        orderId = order.skuId
        launchPurchase(order)
    } catch (e: Exception) {
        val error = ErrorMapper.resolve(e)
        loadingDialog.dismiss()
        val message = AppUtils.describe(requireContext(), error.code, error.desc)
        com.bumptech.glide.c.O(requireContext(), message)
    }
}

package com.elritix.data

import app.data.remote.PaymentResultMapper
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

/** A verified recharge as the payment result, under the name the purchase check calls (the mapping is PaymentResultMapper's). */
fun RechargeSuccessModel.toData(purchaseToken: String, sku: String): PaymentResultModel =
    PaymentResultMapper(purchaseToken, sku, 0).invoke(this)

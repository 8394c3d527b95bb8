package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

/** The payment result as the app's PaymentResult, under the name the purchase repository gives it. */
typealias PaymentResultData = app.model.PaymentResult

/** A payment result as the app's PaymentResult (ModelMapper's kind 15). */
fun PaymentResultModel.toData(): PaymentResultData = ModelMapper(15).invoke(this) as PaymentResultData

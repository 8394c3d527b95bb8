/*
 * Immutable order record: fee, currency code, coin, premium and modify values, product and
 * channel.
 */
package app.model

data class PurchaseDetail(val orderFee: Float, val orderCoin: Int, val orderPremium: Int, val orderModify: Int, val productName: String, val channelName: String, val currencyCode: String)

package app.billing

/**
 * What unlocking a chapter costs and what the user holds: the unlock type, coin and voucher
 * (premium) balances, the member price, the price to pay and the price before any discount. The
 * reader updates it in place as the balance or the chapter's hint changes.
 */
data class UnlockPriceState(
    var type: Int,
    var coin: Int,
    var premium: Int,
    var dedicatedPremium: Int,
    var realPrice: Int,
    var originalPrice: Int,
)

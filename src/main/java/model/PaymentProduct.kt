package model

/**
 * A coin product the missions page knows for its purchase reports: its store id, the coins it
 * gives (coinNum, and totalCoins with the bonus), the price shown and in minor units (199 is
 * 1.99), the bonus, a badge, and the coins and vouchers reported with the purchase.
 */
data class PaymentProduct(
    val productId: String,
    val coinNum: Int,
    val totalCoins: Int,
    val priceText: String,
    val price: Int,
    val currency: String,
    val bonus: String,
    val extra: String,
    val badge: String = "",
    val coins: String = "",
    val vouchers: String = "",
) {
    /** A product without a bonus badge: the coins are given as text after the bonus. */
    constructor(productId: String, totalCoins: Int, priceText: String, price: Int, currency: String,
                bonus: String, coins: String, extra: String) :
        this(productId, coins.toIntOrNull() ?: 0, totalCoins, priceText, price, currency, bonus, extra, coins = coins)
}

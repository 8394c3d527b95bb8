/*
 * One offer listed in SkuItem.offers, with its own prices.
 */
package app.payment

data class SkuOffer(
    val id: String,
    val price: String,
    val microsPrice: Long
)

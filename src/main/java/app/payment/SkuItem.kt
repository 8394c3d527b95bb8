/*
 * A purchasable SKU, with price as display text and microsPrice as a number.
 */
package app.payment

data class SkuItem(
    val id: String,
    val currency: String,
    val price: String,
    val microsPrice: Long,
    val introductory: Boolean = false,
    val isVersion5Subs: Boolean = false,
    val offers: List<SkuOffer> = emptyList()
)

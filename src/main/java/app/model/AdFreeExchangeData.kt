/*
 * Holds one exchange option's id, type, ad-free time, price and titles.
 */
package app.model

data class AdFreeExchangeData (
    val id: Int,
    val type: Int,
    val freeAdTime: Int,
    val price: Int,
    val title: String,
    val subTitle: String
)

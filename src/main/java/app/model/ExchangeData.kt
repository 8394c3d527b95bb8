/*
 * Holds one exchange item's id, type, price, freeAdTime and title texts.
 */
package app.model

data class ExchangeData (
    val id:Int,
    val type:Int,
    val freeAdTime:Int,
    val price:Int,
    val title:String,
    val subTitle:String

)

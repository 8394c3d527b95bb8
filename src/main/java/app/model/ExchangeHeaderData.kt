/*
 * Pairs one price value with a description string; both are required.
 */
package app.model

data class ExchangeHeaderData (
    val price:Int,
    val desc: String
)

/*
 * Holds a string key together with an integer price.
 */
package app.model

data class ConsumeItemData (
    val key: String,
    val price: Int
)

/*
 * Immutable record of one prize: its icon, number, type and days valid.
 */
package app.model

data class PrizeItem(val icon: String, val number: Int, val type: String, val validDay: Int)

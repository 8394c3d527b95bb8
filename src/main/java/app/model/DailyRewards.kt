/*
 * Pairs a reward's text with a premium name, both plain strings.
 */
package app.model

data class DailyRewards(
    val reward: String,
    val premiumName: String
)

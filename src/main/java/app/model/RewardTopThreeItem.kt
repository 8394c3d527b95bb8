/*
 * One reward ranking entry holding a user's id, name, avatar URL and num.
 */
package app.model

data class RewardTopThreeItem(
    val num: Int,
    val userId: Int,
    val avatarUrl: String,
    val name: String
)

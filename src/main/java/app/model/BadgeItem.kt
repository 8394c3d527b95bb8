package app.model

/**
 * One badge entry; all five fields are required and non-null.
 */
data class BadgeItem(
    val show: Boolean,
    val message: String,
    val multiparty: Boolean,
    val unreadNum: Int,
    val maxRewardValue: Int
)

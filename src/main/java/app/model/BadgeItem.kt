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
) {
    /** The count a badge shows, and whether it shows (the main screen's names). */
    val count: Int get() = unreadNum
    val hasNew: Boolean get() = show
}

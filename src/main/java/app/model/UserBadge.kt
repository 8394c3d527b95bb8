package app.model

/**
 * Each badge slot is nullable; callers must handle absent entries.
 */
data class UserBadge(
    val pay: BadgeItem?,
    val feedback: BadgeItem?,
    val taskDaily: BadgeItem?,
    val message: BadgeItem?,
    val eventCenter: BadgeItem?,
    val prizeCenter: BadgeItem?,
    val userPremium: BadgeItem?,
) {
    /** The mine tab's badge: the unread messages. */
    val badgeInfo: BadgeItem? get() = message
}

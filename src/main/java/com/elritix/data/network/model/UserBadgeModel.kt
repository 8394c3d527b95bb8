package com.elritix.data.network.model

/**
 * Badges of the entries of the user page; an entry without a badge is null.
 */
data class UserBadgeModel(
    val pay: BadgeItemModel? = null,
    val feedback: BadgeItemModel? = null,
    val taskDaily: BadgeItemModel? = null,
    val message: BadgeItemModel? = null,
    val eventCenter: BadgeItemModel? = null,
    val prizeCenter: BadgeItemModel? = null,
    val userPremium: BadgeItemModel? = null,
)

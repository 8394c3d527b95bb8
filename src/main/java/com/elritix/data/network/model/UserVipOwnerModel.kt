package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The user's VIP membership.
 */
@JsonClass(generateAdapter = true)
data class UserVipOwnerModel(
    val desc: String = "",
    val opening: Boolean = false,
    val expiryTime: Long = 0L,
    val autoRenewing: Boolean = false,
    val skuId: String = "",
    val purchaseToken: String = "",
    val platform: String = "",
    val memberH5: String = "",
    val memberPrivilegeH5: String = "",
    val memberDesc: String = "",
    val vipDesc: String = "",
    val vipType: Int = 0,
    val isHasActive: Boolean = false,
    val subscript: String = "",
    val vipPausedStatus: Int = 0,
    val pausedAutoResumeTime: Long = 0L,
    val vipLevel: Int = 0,
    val vipTime: Long = 0L,
    val avatar: String = "",
)

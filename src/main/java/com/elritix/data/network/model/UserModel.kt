package com.elritix.data.network.model

/**
 * The user's profile and balances.
 */
data class UserModel(
    val id: Int = 0,
    val nick: String = "",
    val avatar: String = "",
    val mobile: String = "",
    val email: String = "",
    /** 1 once the e-mail is verified (bound with its code). */
    val emailVerify: Int = 0,
    val coin: Int = 0,
    val premium: Int = 0,
    val vipLevel: Int = 0,
    val vipExpiry: Long = 0L,
    val registerTime: Long = 0L,
    val lastLogin: Long = 0L,
    val inviteCode: String = "",
    val signature: String = "",
    val gender: Int = 0,
    val birthday: String = "",
    val checkedIn: Boolean = false,
    val bindType: Int = 0,
    val vipState: Int = 0,
)

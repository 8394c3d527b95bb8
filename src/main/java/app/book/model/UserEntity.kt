/*
 * Holds a user's profile where nick, avatar, VIP times, balances, check-in and login fields are
 * mutable vars; token and lastLoginTime may be null.
 */
package app.book.model

data class UserEntity(
    @JvmField val uid: Int,
    var nick: String,
    var avatar: String,
    val mobile: String,
    val email: String,
    val emailVerify: Int,
    val regTime: Long,
    val vipLevel: Int,
    var vipTime: Long,
    var vipExpiredTime: Long,
    var coin: Int,
    var premium: Int,
    var dedicatedPremium: Int,
    @JvmField var checkedIn: Boolean,
    var vipState: Boolean,
    var lastLoginType: Int,
    var token: String?,
    var lastLoginTime: Long?,
    val followAuthorNumber: Int,
    val userIdentity: Int,
    val isShortStoryUser: Boolean,
)

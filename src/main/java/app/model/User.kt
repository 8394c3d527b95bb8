package app.model

/**
 * Every field is required; equality compares all of them, including balances and VIP times.
 */
data class User(
    val id: Int,
    val nick: String,
    val avatar: String,
    val mobile: String,
    val email: String,
    val emailVerify: Boolean,
    val regTime: Long,
    val vipLevel: Int,
    val vipTime: Long,
    val vipExpiry: Long,
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val checkIn: Boolean,
    val vipState: Boolean,
    val lastLoginType: Int,
    val followAuthorNumber: Int,
    val userIdentity: Int,
    val isShorStoryUser: Boolean,
    val totalBalance: Int,
) {
    /** Whether the account signs in with a password: one is set when an e-mail is bound. */
    val hasPassword: Boolean get() = email.isNotEmpty()
    /** The bonus balance (premium coins), as the reader compares it with the selected top-up. */
    val bonus: Int get() = premium

    /** The login method's icon index (ProfileFragment.badgeIcons): the user's last login type. */
    val badgeLevel: Int get() = lastLoginType
}

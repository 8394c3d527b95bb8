package group.deny.snsauth

/**
 * The sign-in providers. The login screen's switch tables and its provider names ("google",
 * "facebook", "line", "twitter") follow this order.
 */
enum class AuthType {
    AUTH_TYPE_GOOGLE,
    AUTH_TYPE_FACEBOOK,
    AUTH_TYPE_LINE,
    AUTH_TYPE_TWITTER,
}

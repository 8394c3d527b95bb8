package app.model

/** One linked sign-in account: the platform ("google", "facebook", "line", "apple") and its name. */
data class AccountItem(
    val platform: String,
    val name: String,
)

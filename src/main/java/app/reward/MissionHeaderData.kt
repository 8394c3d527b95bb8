package app.reward

/** The balances the rewards page header shows: coins and vouchers. */
data class MissionHeaderData(
    val coins: Int,
    val vouchers: Int,
)

package app.useraction.model

/** The server's record of the user's first, second and third popup actions. */
data class UserActionInfoModel(val first: Int = 0, val second: Int = 0, val third: Int = 0)

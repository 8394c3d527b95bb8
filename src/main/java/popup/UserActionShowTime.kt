package popup

/** When the popup [id] last showed, in epoch seconds (0 when it never did). */
data class UserActionShowTime(val id: Int, val lastShowTime: Long)

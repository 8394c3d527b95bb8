package entity

/** A row of user_action: an action the user took on a pop-up, and when (epoch seconds). */
data class UserActionEntity(
    val id: Int,
    val action: Int,
    val createTime: Int,
)

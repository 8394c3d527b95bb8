package com.elritix.data.useraction.database

/**
 * A row of user_action_show_time: when the user-action pop-up with this id was last shown (epoch
 * seconds, 0 when never), and whether its floating dialog was closed.
 */
data class ShowTime(
    val id: Int,
    val showTime: Int,
    val floatDialogClose: Boolean,
)

package com.elritix.data.network.model

/**
 * A floating menu entry: what it shows, where it links, where it sits and when it is live.
 */
data class MotionMenuModel(
    val id: Int = 0,
    val title: String = "",
    val type: Int = 0,
    val icon: String = "",
    val link: String = "",
    val position: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
)

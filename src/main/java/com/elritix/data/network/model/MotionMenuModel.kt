package com.elritix.data.network.model

/**
 * A floating menu entry: what it shows, where it links, where it sits and when it is live.
 */
data class MotionMenuModel(
    val id: String = "",
    val title: String = "",
    val type: Int = 0,
    val icon: String = "",
    val link: String = "",
    val position: Int = 0,
    val startTime: String = "",
    val endTime: String = "",
)

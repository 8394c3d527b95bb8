package com.elritix.data.network.model

/**
 * A chapter the user reserved for free reading, and its free window.
 */
data class ReserveChapterModel(
    val applyTime: Long = 0L,
    val chapterId: Int = 0,
    val endCountdown: Long = 0L,
    val endTime: Long = 0L,
    val isUserFree: Int = 0,
    val startCountdown: Long = 0L,
    val startTime: Long = 0L,
    val userFreeStatus: Int = 0,
)

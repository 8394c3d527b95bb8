package com.elritix.data

import app.model.ReserveChapter

/**
 * The Java model ReserveChapter built with named arguments, as the page mapper (ModelMapper3 kind
 * 21) calls it; Kotlin names no Java constructor's parameters.
 */
fun ReserveChapter(
    applyTime: Long, chapterId: Int, endCountdown: Long, endTime: Long, isUserFree: Int,
    startCountdown: Long, startTime: Long, userFreeStatus: Int,
): ReserveChapter = app.model.ReserveChapter(applyTime, chapterId, endCountdown, endTime, isUserFree, startCountdown, startTime, userFreeStatus)

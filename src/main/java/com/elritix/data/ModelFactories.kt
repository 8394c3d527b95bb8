package com.elritix.data

import app.model.ReserveChapter
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab

/*
 * App models built in the form their mappers call them, where the model's own constructor has
 * other parameter names (Kotlin names no Java constructor's parameters).
 */

/**
 * The Java model ReserveChapter built with named arguments, as the page mapper (ModelMapper3 kind
 * 21) calls it; Kotlin names no Java constructor's parameters.
 */
fun ReserveChapter(
    applyTime: Long, chapterId: Int, endCountdown: Long, endTime: Long, isUserFree: Int,
    startCountdown: Long, startTime: Long, userFreeStatus: Int,
): ReserveChapter = app.model.ReserveChapter(applyTime, chapterId, endCountdown, endTime, isUserFree, startCountdown, startTime, userFreeStatus)

/**
 * A ranking tab in the names the ranking mapper (ModelMapper kind 19) gives the server's fields:
 * the tab's title and icons, its rankings, its type id (sort), its group's count and description.
 */
fun RankingTab(
    title: String, icon: String, selects: List<RankingSelect>, sort: Int, desc: String, count: Int, url: String,
): RankingTab = com.elritix.domain.model.RankingTab(icon, url, selects, sort, title, count, desc)

/** One ranking of a tab in the names the ranking mapper gives the server's fields. */
fun RankingSelect(id: Int, sort: Int, name: String, code: String, title: String, url: String): RankingSelect =
    com.elritix.domain.model.RankingSelect(sort, id, name, url, url, code)

package com.elritix.data.network.model

/**
 * The reading report the server returns after reading time is reported, as the reader takes it
 * (ModelMapper3 kind 16, ReadReport): [readTime] the seconds until the app's next report (0 for
 * none), [isFinished] whether the report finished reading missions, [items] their ids and [title]
 * the notice the reader shows for them.
 */
data class ReadingReportModel(
    val readTime: Long = 0L,
    val title: String = "",
    val isFinished: Boolean = false,
    val items: List<Int> = emptyList(),
)

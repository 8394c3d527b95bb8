package com.elritix.data.network.model

/**
 * The reading report the server returns after reading time is reported.
 */
data class ReadingReportModel(
    val readTime: Long = 0L,
    val title: String = "",
    val isFinished: Boolean = false,
    val items: List<Int> = emptyList(),
)

package com.elritix.data.network.model

/**
 * Whether the user rated a book, and the book's score.
 */
data class ScoreModel(
    val isScore: Boolean = false,
    val target: Int = 0,
    val time: Long = 0L,
    val info: ScoreInfoModel = ScoreInfoModel(),
)

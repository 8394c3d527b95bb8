package com.elritix.data.network.model

/**
 * A book's score: the average, how many rated it and the sum.
 */
data class ScoreInfoModel(
    val score: Int = 0,
    val count: Int = 0,
    val total: Int = 0,
)

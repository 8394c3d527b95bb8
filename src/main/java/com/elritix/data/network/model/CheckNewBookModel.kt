package com.elritix.data.network.model

/**
 * Whether a book is new, and its votes, rewards and monthly tickets.
 */
data class CheckNewBookModel(
    val isNewBook: Boolean = false,
    val newBookLimitTime: Long = 0L,
    val voteNumber: Int = 0,
    val fuzzyVoteNumber: String = "",
    val rewardNum: Int = 0,
    val fuzzyRewardNum: String = "",
    val bookMonthTicket: String = "",
)

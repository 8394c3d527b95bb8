package com.elritix.data.network.model

/**
 * What a reward or check-in dialog shows: its tips, the days in a row signed in, the reward, and
 * the books it recommends.
 */
data class DialogRecommendModel(
    val firstOpenTips: String = "",
    val openTips: String = "",
    val upgradeSuccessTips: String = "",
    val isFirstOpen: Boolean = false,
    val signTips: String = "",
    val rewardNum: Int = 0,
    val consecutiveDays: Int = 0,
    val books: List<BookModel> = emptyList(),
)

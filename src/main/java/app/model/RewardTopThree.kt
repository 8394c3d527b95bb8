/*
 * Holds top reward entries with raw and fuzzy reward counts; callers pass the counts first.
 */
package app.model

data class RewardTopThree private constructor(
    val list: List<RewardTopThreeItem>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
) {
    constructor(rewardNum: Int, fuzzyRewardNum: String, list: List<RewardTopThreeItem>) : this(list, rewardNum, fuzzyRewardNum)
}

package app.model

data class RewardTopThree private constructor(
    val list: ArrayList<Any>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
) {
    /**
     * Takes the counts first and the list last, unlike the stored field order.
     */
    constructor(rewardNum: Int, fuzzyRewardNum: String, list: ArrayList<Any>) : this(list, rewardNum, fuzzyRewardNum)
}

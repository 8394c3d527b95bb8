package app.model

/**
 * list holds Any and is mutable; equality compares its current contents.
 */
data class FanRanksList(@JvmField val list: ArrayList<Any>, val rewardNum: Int, val fuzzyRewardNum: String) {
    /** Takes the counts first and the list last, as RewardTopThree does. */
    constructor(rewardNum: Int, fuzzyRewardNum: String, list: List<Any>) : this(ArrayList(list), rewardNum, fuzzyRewardNum)
}

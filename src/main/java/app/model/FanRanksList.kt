package app.model

/**
 * list holds Any and is mutable; equality compares its current contents.
 */
data class FanRanksList(@JvmField val list: ArrayList<Any>, val rewardNum: Int, val fuzzyRewardNum: String)

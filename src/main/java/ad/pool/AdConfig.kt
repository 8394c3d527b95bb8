/*
 * Holds one ad placement's settings as an immutable value, with its load rule and mixed ad entries
 * nested inside; the one computed property only renames reward.
 */
package ad.pool

/**
 * Only state, timer, type, showBookNum, bookId and dedicatedPremium have defaults; every other
 * field must be supplied.
 */
data class AdConfig(
    val id: String,
    val platform: String,
    val page: String,
    val pageTitle: String,
    val desc: String,
    val reward: Int,
    val showNum: Int,
    val interval: Int,
    val lastShowTime: Long,
    val totalNum: Int,
    val versionId: Int,
    val pageId: Int,
    val state: Int = 0,
    val timer: Long = 0L,
    val type: Int = 0,
    val showBookNum: Int = 0,
    val bookId: Int = 0,
    val dedicatedPremium: Int = 0,
    val advertisType: Int,
    val nextAdIntervalTime: Int,
    val loopUnit: String,
    val loopNum: Int,
    val timeReward: Int,
    val ids: List<Int>,
    val ruleId: Int,
    val loadRule: AdLoadRule,
    val mixAdIdList: List<MixAdConfig>
) {
    /** The placement's reward, under the name the check-in handler reads it by. */
    val rewardAmount: Int get() = reward
}

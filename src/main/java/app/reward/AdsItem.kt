/*
 * Describes one rewarded ad: its reward, show count, last show time in milliseconds and its wait
 * in seconds before the next showing, as AdsGroup reads them. The getters re-expose page and
 * reward under other names.
 */
package app.reward

data class AdsItem(
    val reward: Int,
    val lastShowTime: Long,
    val id: String,
    val showNum: Int,
    val nextAdIntervalTime: Int,
    val page: String
) {
    fun hasNotShown() = showNum == 0

    /** The ad's page and its reward, under the names the check-in dialog reads. */
    val adPage: String get() = page
    val coins: Int get() = reward

    /**
     * Mixes all six fields, so it agrees with the generated equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + page.hashCode()
        result = result * 31 + reward
        result = result * 31 + showNum
        result = result * 31 + lastShowTime.hashCode()
        result = result * 31 + nextAdIntervalTime
        return result
    }

    override fun toString(): String {
        return "AdsItem(id=$id, page=$page, reward=$reward, showNum=$showNum, lastShowTime=$lastShowTime, nextAdIntervalTime=$nextAdIntervalTime)"
    }
}

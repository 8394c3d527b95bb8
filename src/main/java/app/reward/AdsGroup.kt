package app.reward

import kotlin.math.min

/**
 * Field values are computed once at construction from the list and the current clock; rebuild the
 * group to refresh them.
 */
data class AdsGroup(val adsList: List<AdsItem>) {
    val totalReward = adsList.sumOf { it.reward }
    val currentAd = adsList.lastOrNull { it.hasNotShown() }
    val nextAd = adsList.firstOrNull { !it.hasNotShown() }
    /**
     * Index after currentAd, capped at the last index. It is 0 when every ad has shown, and -1 for
     * an empty list.
     */
    val nextIndex = min((currentAd?.let { adsList.indexOf(it) } ?: -1) + 1, adsList.size - 1)
    val remainingTime = currentAd?.let {
        // Seconds left: interval seconds minus elapsed milliseconds / 1000. For example, 60 -
        // 45000/1000 = 15, so state is 2 if nextAd exists.
        it.nextAdIntervalTime - (System.currentTimeMillis() - it.lastShowTime) / 1000
    } ?: 0L
    // 3 when there is no next ad, 2 while remainingTime is positive, otherwise 1
    val state = if (nextAd != null) {
        if (remainingTime > 0) {
            2
        } else {
            1
        }
    } else {
        3
    }

    /** The missions page's names: the group's state and the ad a check-in watches (the next one, which its dialog plays). */
    val status: Int get() = state
    val checkInAd: AdsItem? get() = nextAd

    /** The ad a check-in's reward comes from, as the check-in dialog reads it and plays it. */
    val reward: AdsItem? get() = nextAd

    init {
        if (adsList.isNotEmpty()) {
            adsList.count { !it.hasNotShown() }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is AdsGroup) {
            return other.adsList == adsList && other.state == state && other.currentAd == currentAd &&
                other.nextAd == nextAd && other.remainingTime == remainingTime
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = adsList.hashCode()
        result = result * 31 + totalReward
        result = result * 31 + (currentAd?.hashCode() ?: 0)
        result = result * 31 + nextIndex
        result = result * 31 + (nextAd?.hashCode() ?: 0)
        result = result * 31 + state
        result = result * 31 + remainingTime.hashCode()
        return result
    }
}

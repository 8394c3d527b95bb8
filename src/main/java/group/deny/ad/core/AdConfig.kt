package group.deny.ad.core

/**
 * The day's ad show state: when an ad was last shown (AdDispatcher.updateLastShownTime sets it;
 * a new day resets the placements' show state).
 */
class AdConfig {
    fun lastShownTime(): Long = lastShown

    companion object {
        @Volatile
        @JvmStatic
        var lastShown: Long = 0L
    }
}

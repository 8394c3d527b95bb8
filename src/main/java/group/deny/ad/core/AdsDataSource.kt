package group.deny.ad.core

import remote.RemoteAdsSource

/**
 * Where the ad placements come from and are kept: [remote] the server, [delegate] the local ads
 * table (a local.LocalAdsSource), both for the signed-in user that [userId] reads.
 */
class AdsDataSource(
    @JvmField val remote: RemoteAdsSource,
    @JvmField val delegate: Any?,
    private val currentUserId: () -> Int,
) {
    fun userId(): Int = currentUserId()
}

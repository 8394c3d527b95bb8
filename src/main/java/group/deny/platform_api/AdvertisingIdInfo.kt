/*
 * Pairs an advertising id with its limit-ad-tracking flag.
 */
package group.deny.platform_api

data class AdvertisingIdInfo(
    val id: String,
    val limitedTracking: Boolean
)

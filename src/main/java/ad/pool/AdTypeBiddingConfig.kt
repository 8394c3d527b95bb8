/*
 * Bidding on/off switch for one ad type; switchOn simply returns switch.
 */
package ad.pool

data class AdTypeBiddingConfig(
    val adType: String,
    val switch: Boolean
) {
    val switchOn: Boolean get() = switch
}

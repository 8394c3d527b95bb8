package ad.pool

import java.util.ArrayList

/**
 * A global bidding switch, per-type switches in items, and a flag for bidding log reports.
 */
data class BiddingConfig(
    val switch: Boolean,
    val items: ArrayList<AdTypeBiddingConfig>,
    val reportBiddingLog: Boolean,
) {
    /** [switch] under the name the dispatcher reads. */
    val switchOn: Boolean get() = switch
}

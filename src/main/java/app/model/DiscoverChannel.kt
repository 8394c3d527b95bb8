/*
 * Pairs a fixed channel id with a name that can be reassigned later.
 */
package app.model

data class DiscoverChannel(
    /**
     * 频道ID
     */
    val channelId: String,
    /**
     * 频道标题
     */
    var name: String
)

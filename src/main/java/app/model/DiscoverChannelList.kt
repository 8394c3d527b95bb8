package app.model

/**
 * Wraps a mutable, untyped list; equality follows its current contents.
 */
data class DiscoverChannelList(
    val list: ArrayList<Any>
) {
    constructor(list: List<Any>) : this(ArrayList(list))

    /** The channels, under the name the main view model reads them by. */
    val channels: List<Any> get() = list

    /** The notices shown above the channels; the channel list's answer carries none. */
    val notices = ArrayList<String>()

    fun getAnnounces(): List<String> = notices
}

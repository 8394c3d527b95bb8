package app.model

/**
 * Wraps a mutable, untyped list; equality follows its current contents.
 */
data class DiscoverChannelList(
    val list: ArrayList<Any>
)

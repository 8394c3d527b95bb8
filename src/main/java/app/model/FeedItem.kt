package app.model

/**
 * Plain class, so equality is by identity; feedPubtime and feedTypeContent are only parameters and
 * aren't kept.
 */
class FeedItem (val feedId: Int, val userNick: String, val userAvatar: String, val feedContent: String, feedPubtime: String, val pubTime: Long,val feedType:Int,feedTypeContent:String,val feedImages:List<String>,val feedStatus:Int,val isTop:Boolean) {
    /** The feedback's type under the name the detail page reads it. */
    fun getFeed_type(): Int = feedType

    /** The feedback's images under the name the detail page's image taps read them. */
    val images: List<String> get() = feedImages
}

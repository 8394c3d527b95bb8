package download

import android.net.Uri

/** A link's text as a Uri (Uri.parse), under the name the deferred deep link handler reads it by. */
object DownloadIntents {
    @JvmStatic
    fun parseLink(link: String): Uri = Uri.parse(link)
}

package media

import androidx.media3.common.Format

/** A decoder on offer: its MIME type and whether it can play a format. */
interface CodecEntry {
    val mimeType: String

    fun supportsFormat(format: Format, functionally: Boolean): Boolean
}

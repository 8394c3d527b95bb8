package media

import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

/** The other MIME type a format's decoder may be listed under (Media3's MediaCodecUtil). */
object MimeTypeResolver {
    @JvmStatic
    fun alternativeMimeType(format: Format): String? = MediaCodecUtil.getAlternativeCodecMimeType(format)
}

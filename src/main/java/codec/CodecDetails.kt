package codec

import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

/** A decoder of the older player: whether it can play a format. */
interface CodecDetails {
    @Throws(MediaCodecUtil.DecoderQueryException::class)
    fun supportsFormat(format: Format): Boolean
}

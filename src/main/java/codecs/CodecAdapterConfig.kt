package codecs

import android.media.MediaCodecInfo
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

/** What a codec is created and configured with: the codec's info (its name), the format, and the output surface and crypto, if any. */
class CodecAdapterConfig(
    val codecInfo: MediaCodecInfo,
    val format: MediaFormat,
    val surface: Surface?,
    val crypto: MediaCrypto?,
)

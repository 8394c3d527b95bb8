package adapters

import android.media.MediaCodec
import java.nio.ByteBuffer

/**
 * A configured and started codec used synchronously: the codec, and on API levels below 21 its
 * input and output buffer arrays (null otherwise).
 */
class SyncCodecAdapter {
    var codec: MediaCodec? = null
    var inputBuffers: Array<ByteBuffer>? = null
    var outputBuffers: Array<ByteBuffer>? = null
}

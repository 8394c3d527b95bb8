package video

import mediacodec.CodecAdapter

/** Told when the codec has rendered an output frame to its surface. */
interface FrameRenderedListener {
    fun onFrameRendered(codec: CodecAdapter, presentationTimeUs: Long, nanoTime: Long)
}

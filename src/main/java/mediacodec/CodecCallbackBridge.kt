package mediacodec

import android.media.MediaCodec
import video.FrameRenderedListener

/** Hands the platform codec's frame-rendered callback on to the adapter's listener. */
class CodecCallbackBridge(val adapter: CodecAdapter, val listener: FrameRenderedListener, val kind: Int) :
    MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime)
    }
}

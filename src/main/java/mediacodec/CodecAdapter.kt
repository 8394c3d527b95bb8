/*
 * The codec calls the player makes: input buffers are taken by index, filled and queued (plain or
 * encrypted), and output buffers are taken with their info and released; flush and release come at
 * the end.
 */
package mediacodec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import androidx.media3.decoder.CryptoInfo
import java.nio.ByteBuffer
import video.FrameRenderedListener

/** A media codec as the player drives it: input and output buffers, surface and lifecycle. */
interface CodecAdapter {
    fun setParameters(bundle: Bundle)
    fun queueInputBuffer(i: Int, i1: Int, i2: Int, l: Long)
    fun getOutputFormat(): MediaFormat
    fun queueSecureInputBuffer(i: Int, b: CryptoInfo, l: Long, i1: Int)
    fun getInputBuffer(i: Int): ByteBuffer?
    fun setOutputSurface(surface: Surface)
    fun flush()
    /**
     * This overload releases the buffer at a set render time in nanoseconds; the Boolean overload
     * below either renders it or drops it.
     */
    fun releaseOutputBuffer(index: Int, renderTimestampNs: Long)
    fun dequeueInputBufferIndex(): Int
    fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int
    fun releaseOutputBuffer(index: Int, render: Boolean)
    fun getOutputBuffer(i: Int): ByteBuffer?
    fun setOnFrameRenderedListener(g: FrameRenderedListener, handler: Handler?)
    fun release()
    fun setVideoScalingMode(scalingMode: Int)
}

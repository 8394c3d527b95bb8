/*
 * Builds and starts codecs, encodes text into codewords and keeps a queue of timeouts, with each
 * group of methods independent of the others. A codec request goes to createCodec or
 * createTracedCodec, and createAdapter then configures, starts and wraps the codec. Text goes
 * through encode, which calls encodeChar for each character and then finishEncoding, which writes
 * codewords through encodeTriplet; all of them share the EncodingState's pos, codewords and
 * symbolInfo. The timeout helpers share the list rooted at AsyncTimeout.head: enqueueTimeout
 * inserts nodes in order of time left, and awaitExpiredTimeout takes the front node off once it is
 * due.
 */
package app.media2

import adapters.SyncCodecAdapter
import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Trace
import androidx.work.impl.model.y_2
import com.airbnb.lottie.value.Keyframe
import barcode.SymbolEncoder
import com.google.zxing.datamatrix.encoder.SymbolInfo
import cachekeys.CacheKey
import codecs.CodecAdapter
import codecs.CodecAdapterConfig
import codecs.CodecAdapterFactory
import app.navigation.UriRouter
import diskcache.FileCache
import encoding.EncodingState
import encodingmodes.ModeSelector
import keyframes.KeyframeProvider
import mediacodec.MediaCodecConfig
import mediacodec.MediaCodecFactory
import mediacodec.MediaCodecHandle
import okio.AsyncTimeout
import androidx.media3.common.util.Util
import app.dialog2.RulesDialog
import androidx.media3.common.util.TraceUtil
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Library internals that sat in CodecRouter: a media codec factory in the form of Media3's
 * synchronous codec adapter, a file cache, Lottie keyframes, ZXing's Data Matrix C40 encoder and
 * Okio's timeout watchdog queue. Nothing in the app reaches them, so this file stays out of the
 * build.
 */
open class CodecRouterInternals : CodecAdapterFactory, MediaCodecFactory, FileCache, KeyframeProvider, SymbolEncoder {
    /**
     * The cache members keep nothing: clear and put do nothing, isEmpty is true, and get gives
     * null for every key.
     */
    override fun clear() = Unit

    override fun isEmpty(): Boolean = true

    override fun get(id: CacheKey): File? = null

    override fun currentKeyframe(): Keyframe<*> = error("not implemented")

    /**
     * Keyframe progress runs from startProgress 0 to endProgress 1, and hasValueChanged reports no
     * change at any progress.
     */
    override fun endProgress(): Float = 1f

    override fun startProgress(): Float = 0F

    override fun isProgressCached(progress: Float): Boolean = error("not implemented")

    override fun hasValueChanged(progress: Float): Boolean = false

    override fun put(id: CacheKey, token: y_2) = Unit


    /**
     * Creates the codec from its info's name, configures it with the request's format, surface and
     * crypto and no flags, starts it, and wraps it in a SyncCodecAdapter. Configure and start each
     * run in their own trace section.
     */
    @Throws(IOException::class)
    override fun createAdapter(request: CodecAdapterConfig): CodecAdapter {
        var codec: MediaCodec? = null
        // codec stays null until createCodec returns, so a failure during creation has nothing to
        // release. A failure in configure or start releases the created codec before the exception
        // is rethrown.
        try {
            codec = createCodec(request)
            Trace.beginSection("configureCodec")
            codec.configure(request.format, request.surface, request.crypto, 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            val wrappedCodec = SyncCodecAdapter()
            wrappedCodec.codec = codec
            // Below SDK 21 the codec's input and output buffer arrays are fetched once here and
            // kept on the wrapper.
            if (Util.SDK_INT < 21) {
                wrappedCodec.inputBuffers = codec.inputBuffers
                wrappedCodec.outputBuffers = codec.outputBuffers
            }
            return wrappedCodec

        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * Takes the same steps as the other createAdapter for a MediaCodecConfig request, traced
     * through Media3's TraceUtil. The codec, and below SDK 21 its buffer arrays, are stored in the
     * returned handle's fields.
     */
    @Throws(IOException::class)
    override fun createAdapter(request: MediaCodecConfig): MediaCodecHandle {
        var codec: MediaCodec? = null
        try {
            codec = createTracedCodec(request)
            TraceUtil.beginSection("configureCodec")
            codec.configure(request.format, request.surface, request.crypto, 0)
            TraceUtil.endSection()
            TraceUtil.beginSection("startCodec")
            codec.start()
            TraceUtil.endSection()
            val bufferCodec = io.ktor.client.plugins.api.c()
            bufferCodec.a = codec
            if (Util.SDK_INT < 21) {
                bufferCodec.b = codec.inputBuffers
                bufferCodec.c_3 = codec.outputBuffers
            }
            return bufferCodec
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * Each character read advances output.pos, and its values collect in symbolBuffer. The loop
     * stops at the end of the message or when look-ahead picks another mode, and finishEncoding
     * then writes what is pending.
     */
    override fun encode(output: EncodingState) {
        val symbolBuffer = StringBuilder()

        while (output.hasMoreCharacters()) {
            val c: Char = output.currentChar()
            output.pos++

            var codeWords = encodeChar(c, symbolBuffer)

            // Each full triplet costs two codewords; shl binds looser than /, so a buffer of 7
            // values gives (7/3) shl 1 = 4.
            val correctedFeatureCount = symbolBuffer.length / 3 shl 1

            var dataCount = (output.codewords as StringBuilder).length + correctedFeatureCount
            // The symbol is sized for the codewords already written plus the pending ones, and
            // remainingCodewords is the room that symbol still has.
            output.updateSymbolInfo(dataCount)
            val remainingCodewords: Int = (output.symbolInfo as SymbolInfo).dataCapacity - dataCount

            if (!output.hasMoreCharacters()) {
                // At the end of the message, step back over characters that would leave an incomplete triplet
                val tempsb = StringBuilder()
                // A pending pair is kept only when exactly two codewords remain. Otherwise the
                // last character's values are removed and pos steps back. The character now at pos
                // is then encoded into the throwaway tempsb, and its value count becomes codeWords
                // for the next step. Setting symbolInfo to null makes the next updateSymbolInfo
                // pick a symbol again.
                if (symbolBuffer.length % 3 == 2 && (remainingCodewords < 2 || remainingCodewords > 2)) {
                    val len = symbolBuffer.length
                    symbolBuffer.delete(len - codeWords, len)
                    output.pos--
                    codeWords = encodeChar(output.currentChar(), tempsb)
                    output.symbolInfo = null
                }
                // Keeps stepping back while one value is pending and either codeWords is above 3,
                // or codeWords is 3 or less with remainingCodewords not equal to 1.
                while (symbolBuffer.length % 3 == 1 &&
                    (codeWords <= 3 && remainingCodewords != 1 ||
                            codeWords > 3)
                ) {
                    val len = symbolBuffer.length
                    symbolBuffer.delete(len - codeWords, len)
                    output.pos--
                    codeWords = encodeChar(output.currentChar(), tempsb)
                    output.symbolInfo = null
                }
                break
            } else {
                // Look-ahead runs only between full triplets, so a mode change never splits a
                // triplet. A different mode sets newEncoding to 0 and leaves the buffer for
                // finishEncoding to flush.
                if (symbolBuffer.length % 3 == 0) {
                    val newMode = ModeSelector.lookAhead(
                        output.pos,
                        encodingMode(),
                        output.message
                    )
                    if (newMode != encodingMode()) {
                        output.newEncoding = 0
                        break
                    }
                }
            }
        }

        // Reached both at the end of the message and on a mode change.
        finishEncoding(output, symbolBuffer)
    }

    /**
     * The mode handed to look-ahead and compared with its answer; it is open, so a subclass can
     * run the same loop under another mode.
     */
    open fun encodingMode(): Int = 1

    fun finishEncoding(output: EncodingState, symbolBuffer: StringBuilder) {
        val ecLength: Int =
            symbolBuffer.length / 3 shl 1
        // Characters left over after the full triplets: 0, 1 or 2
        val dataCap = symbolBuffer.length % 3
        val dataCountFromAllocate = (output.codewords as StringBuilder).length + ecLength
        output.updateSymbolInfo(dataCountFromAllocate)
        val dataLeftToFillCount: Int = (output.symbolInfo as SymbolInfo).dataCapacity - dataCountFromAllocate
        // A remainder of 2 is padded with a zero value to make a full triplet. For example, 5
        // values become 6, which are written as two triplets, or 4 codewords.
        if (dataCap == 2) {
            symbolBuffer.append('\u0000') // pad a remaining pair to a full triplet

            while (symbolBuffer.length >= 3) {
                encodeTriplet(output, symbolBuffer)
            }
            if (output.hasMoreCharacters()) {
                output.writeCodeword('\u00fe') // Unlatch, only if necessary
            }
        } else {
            // A remainder of 1 is handled only when exactly one codeword is left. The full
            // triplets are written, the single value stays in symbolBuffer unwritten, and pos
            // steps back so that character is read again.
            if (dataLeftToFillCount == 1 && dataCap == 1) {
                while (symbolBuffer.length >= 3) {
                    encodeTriplet(output, symbolBuffer)
                }
                if (output.hasMoreCharacters()) {
                    output.writeCodeword('\u00fe') // Unlatch, only if necessary
                }
                output.pos-- // Go back one character in order to encode the remaining (1-length) data
            } else if (dataCap == 0) {
                while (symbolBuffer.length >= 3) {
                    encodeTriplet(output, symbolBuffer)
                }
                if (dataLeftToFillCount > 0 || output.hasMoreCharacters()) {
                    output.writeCodeword('\u00fe') // Unlatch, only if necessary
                }
            } else {
                // Any other case with a remainder of 1 fails here with an IllegalStateException.
                check(false) { "Unexpected case. Please report!" }
            }
        }
        // Every path that returns leaves newEncoding at 0.
        output.newEncoding = 0
    }

    // Appends the values for one character and returns how many values were written
    fun encodeChar(c: Char, symbolbuffer: StringBuilder): Int {
        if (c == ' ') {
            symbolbuffer.append('\u0003')
            return 1
        } else if (c >= '0' && c <= '9') {
            symbolbuffer.append((c.code - 44).toChar())
            return 1
        } else if (c >= 'A' && c <= 'Z') {
            symbolbuffer.append((c.code - 51).toChar())
            return 1
        } else if (c.code < 32) { // Control-Code
            symbolbuffer.append('\u0000')
            symbolbuffer.append(c)
            return 2
        } else if (c.code <= 47) {
            symbolbuffer.append('\u0001')
            symbolbuffer.append((c.code - 33).toChar())
            return 2
        } else if (c.code <= 64) {
            symbolbuffer.append('\u0001')
            symbolbuffer.append((c.code - 43).toChar())
            return 2
        } else if (c.code <= 95) {
            symbolbuffer.append('\u0001')
            symbolbuffer.append((c.code - 69).toChar())
            return 2
        } else if (c.code <= 127) {
            symbolbuffer.append('\u0002')
            symbolbuffer.append((c.code - 96).toChar())
            return 2
        } else {
            // Codes from 128 up write 1 and 30 and then encode code minus 128. For example, code
            // 193 writes 1, 30 and 14 and returns 3.
            symbolbuffer.append("\u0001\u001e")
            /* Shift 2, Upper bit */ return 2 + encodeChar(
                (c.code - 128).toChar(),
                symbolbuffer
            )
        }
    }

    companion object {
        // Inserts the node into the watchdog queue, which is ordered by time left until timeout
        @JvmStatic
        fun enqueueTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            // The first enqueue creates the sentinel head and starts the daemon watchdog thread;
            // later calls find head already set and skip this step.
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()
                val thread: Thread = okio.b_2("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // With both a timeout and a deadline the sooner one wins: a 5 s timeout and a deadline
            // 3 s away give now + 3 s. A timeout alone gives now + timeout, a deadline alone gives
            // the deadline, and neither throws AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Walks past every node due no later than this one, so nodes with equal times keep
            // their insertion order.
            val remainingNanos = node.timeoutAt - now
            var prev = AsyncTimeout.head!!
            while (true) {
                val next = prev.next ?: break
                if (remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = prev.next!!
            }
            node.next = prev.next
            prev.next = node
            // Only a new front node changes the earliest time the watchdog waits for, so the
            // condition is signalled only then.
            if (prev === AsyncTimeout.head) {
                AsyncTimeout.condition.signal()
            }
        }

        // Returns the timed-out node, the head when the queue stayed idle, or null when nothing is due yet
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitExpiredTimeout(): AsyncTimeout? {
            // head is a sentinel, and the first real node is head.next.
            val node = AsyncTimeout.head!!.next
            if (node == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // head is returned only when the queue stayed empty for the whole idle period.
                // Null means the wait ended early or a node arrived.
                return if (AsyncTimeout.head!!.next == null && System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    AsyncTimeout.head
                } else {
                    null
                }
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            // When the front node is not yet due, this waits up to its remaining time and returns
            // null, because the front may change during the wait.
            if (waitNanos > 0L) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // Unlinks the due node from the front, clears its link and marks it with state 2.
            AsyncTimeout.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        @JvmStatic
        fun encodeTriplet(output: EncodingState, symbolbuffer: StringBuilder) {
            // Three values a, b and c become a*1600 + b*40 + c + 1, written as a high and a low
            // byte. For example, 4, 5, 3 give 6604, written as 25 and 204. The three values are
            // then removed from the buffer.
            val codewordValue = (symbolbuffer[0].code * 1600
                    + symbolbuffer[1].code * 40
                    + symbolbuffer[2].code + 1)
            val firstHalf = (codewordValue / 256).toChar()
            val secondHalf = (codewordValue % 256).toChar()
            (output.codewords as StringBuilder).append(String(charArrayOf(firstHalf, secondHalf)))
            symbolbuffer.delete(0, 3)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecAdapterConfig): MediaCodec {
            // Creates the codec by the name in its codec info, inside a trace section named after
            // the codec. An IOException from createByCodecName passes on to the caller.
            val codecName = config.codecInfo.name
            Trace.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createTracedCodec(config: MediaCodecConfig): MediaCodec {
            // Does the same as createCodec for a MediaCodecConfig, traced through Media3's
            // TraceUtil.
            val codecName = config.codecInfo.name
            TraceUtil.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            TraceUtil.endSection()
            return codec
        }

    }
}

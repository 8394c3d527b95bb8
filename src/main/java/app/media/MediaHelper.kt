/*
 * Collects small helpers in one class that implements many unrelated interfaces, with the
 * constructor's type read only by get(). The companion object holds stateless utilities for OkHttp
 * protocol names, a two-point Android Path, a VM-name check and okio path handling. Most instance
 * overrides return fixed values or do nothing, while get() builds either a single-thread executor
 * wrapper or a priority scheduling config.
 */
package app.media

import android.graphics.Path
import android.os.Bundle

import androidx.media3.common.Format

import bundle.BundleHandler
import com.bumptech.glide.load.Option

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag

import executor.SafeExecutor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.SeekMap

import java.security.MessageDigest
import java.util.concurrent.Executors

import okhttp3.Protocol

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.Path.Companion.toPath

import provider.InstanceFactory

import scheduling.PriorityConfig
import scheduling.PrioritySchedulerConfig

import seek.StreamSeeker

import androidx.media3.extractor.text.SubtitleParser

import time.Clock

import trace.StackTraceTrimmer

class MediaHelper(val type: Int) :
    ValueAdjuster, StreamSeeker, InstanceFactory, Option.CacheKeyUpdater<Any>, StackTraceTrimmer, SubtitleParser.Factory, BundleHandler, Clock {

    companion object {
        private val ROOT: okio.Path = "/".toPath()
        private val SLASH: ByteString = "/".encodeUtf8()
        private val BACKSLASH: ByteString = "\\".encodeUtf8()

        /**
         * Keeps the order and drops only HTTP_1_0, compared by identity. Names come from
         * Protocol.toString, so [HTTP_1_0, HTTP_2, HTTP_1_1] yields ["h2", "http/1.1"].
         */
        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): ArrayList<String> {
            val result = protocols.filter { it !== Protocol.HTTP_1_0 }
            return result.mapTo(ArrayList(result.size)) { it.toString() }
        }

        /**
         * Each filtered name becomes one length byte followed by its UTF-8 text, so [HTTP_2,
         * HTTP_1_1] gives 2,'h','2',8,'http/1.1', which is 12 bytes. The length byte is the
         * string's char count, so it matches the byte count only for ASCII names under 256 chars.
         */
        @JvmStatic
        fun lengthPrefixedProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()
            protocolNames(protocols).forEach {
                result.writeByte(it.length)
                result.writeUtf8(it)
            }
            return result.readByteArray(result.size)
        }

        @JvmStatic
        fun linePath(
            startX: Float,
            startY: Float,
            stopX: Float,
            stopY: Float,
        ): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(stopX, stopY)
            return path
        }

        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        /**
         * Strips base's text as a plain string prefix, turns backslashes into slashes and roots
         * the rest at "/". For example, path "/a/b/c.class" with base "/a" gives "/b/c.class". A
         * path that does not start with base keeps its whole text.
         */
        @JvmStatic
        fun stripBase(path: okio.Path, base: okio.Path): okio.Path {
            val prefix = base.toString()
            return ROOT / path.toString().removePrefix(prefix).replace('\\', '/')
        }

        /**
         * Returns true when the file name of the path does not end in ".class".
         */
        @JvmStatic
        fun isNotClassFile(path: okio.Path): Boolean {
            val relativePath = path.toString().encodeUtf8()
            // Falls back to the last backslash only when the text has no forward slash at all.
            val lastSlash = relativePath.lastIndexOf(SLASH).let {
                if (it == -1) relativePath.lastIndexOf(BACKSLASH) else it
            }
            val child = when {
                lastSlash != -1 -> relativePath.substring(lastSlash + 1)
                // With no separator, the whole text is the name. The exception is a bare two-byte
                // volume path such as "C:", which has no file name and so counts as not a class
                // file.
                path.volumeLetter == null || relativePath.size != 2 -> relativePath
                else -> ByteString.EMPTY
            }
            // Case is ignored, so "Foo.CLASS" counts as a class file.
            return !child.utf8().endsWith(".class", true)
        }
    }

    override fun adjust(value: Long): Long = value

    override fun update(
        keyBytes: ByteArray,
        value: Any,
        messageDigest: MessageDigest,
    ) {
    }

    override fun getCueReplacementBehavior(format: Format): Int {
        return 1
    }

    override fun createSeekMap(): SeekMap = SeekMap.Unseekable(-9223372036854775807L)

    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    override fun read(input: ExtractorInput): Long = -1

    override fun create(format: Format): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    /**
     * Always false, so a caller that checks support before calling create never reaches the
     * exception above.
     */
    override fun supportsFormat(format: Format): Boolean = false

    override fun get(): Any {
        return when (type) {
            3 -> SafeExecutor(Executors.newSingleThreadExecutor(), 1)
            else -> {
                // Per priority, the first values work out to 30 000, 1 000 and 86 400 000, each
                // paired with 86 400 000. Only VERY_LOW carries a flag, DEVICE_IDLE.
                val configs = hashMapOf(
                    Priority.DEFAULT to PriorityConfig(
                        600_000L / 20,
                        86_400_000L,
                        emptySet()
                    ),
                    Priority.HIGHEST to PriorityConfig(
                        600_000L / 600,
                        86_400_000L,
                        emptySet()
                    ),
                    Priority.VERY_LOW to PriorityConfig(
                        86_400_000L / 1,
                        86_400_000L,
                        setOf(
                            Flag.DEVICE_IDLE
                        )
                    )
                )
                // Keys are distinct enum values, so a smaller key count means some Priority
                // constant has no entry, and the config is refused rather than built partly.
                if (configs.keys.size < Priority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                PrioritySchedulerConfig(
                    MediaHelper(13),
                    configs
                )
            }
        }
    }

    /**
     * Keeps at most 1024 frames: the first 512 and the last 512, dropping the middle. For 2000
     * frames, indices 0..511 and 1488..1999 are kept. Traces of 1024 or fewer come back as the
     * same array.
     */
    override fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stackTrace.size <= 1024) return stackTrace
        val result = kotlin.arrayOfNulls<StackTraceElement>(1024)
        stackTrace.copyInto(
            result,
            0,
            0,
            512
        )
        stackTrace.copyInto(
            result,
            512,
            stackTrace.size - 512,
            stackTrace.size
        )
        return result.requireNoNulls()
    }

    override fun handleBundle(bundle: Bundle?) {
    }

    override fun startSeek(timeUs: Long) {
    }
}

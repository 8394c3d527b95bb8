/*
 * A single class implements many callback interfaces, and each method treats the one target field
 * as whatever object that use needs. The int constructor picks a fresh target by flag; the other
 * constructors take the target directly or leave it null. The methods backed by the HashMap form a
 * per-pair event store guarded by the instance lock. binaryElement and integerElement write
 * Matroska element values into the state of an MkvExtractor, with blockState carrying one block
 * across several binaryElement calls. parse turns MP4 WebVTT boxes into a single batch of cues.
 */
package app.book.query

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.lazy.layout.g0_2
import androidx.room.SharedSQLiteStatement
import androidx.viewpager2.widget.ViewPager2

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.PersistedEvents
import androidx.media3.common.ParserException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.elritix.data.useraction.database.AppDatabase
import com.elritix.data.useraction.network.model.UserActionDialogDataModel

import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.Objects

import kotlin.coroutines.Continuation

import com.elritix.data.FunctionAdapter
import ads.ScarAdapter
import adloading.AdLoadContext
import ads.AdLoadListener
import adcore.AdUnitConfig
import audio.AudioRenderer
import audio.DispatchTask
import com.bumptech.glide.load.Option
import androidx.media3.common.ColorInfo
import containers.Holder
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import androidx.media3.common.text.Cue
import androidx.emoji2.text.EmojiCompat
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ExtractorInput
import holder.ValueHolder
import lazyvalues.LazyValues
import adcore.ShowableAd
import logging.TagLogger
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.common.util.Consumer
import migrations.DatabaseMigration
import mkv.MkvExtractor
import mkv.TrackEntry
import network.ApiClient
import operations.Operation
import com.bumptech.glide.util.pool.FactoryPools
import providers.InstanceProvider
import io.reactivex.Single
import app.net.http.MapCallback
import steps.Step
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import themes.ThemeStyle
import com.bumptech.glide.request.transition.Transition
import api.UserActionApi
import viewactions.ViewAction
import webvtt.CueInfoBuilder
import webvtt.CueParser
import wrappers.Wrapper

/**
 * Library internals (media3 Matroska/WebVTT parsing, Facebook app events, Crashlytics settings,
 * Glide transitions, the ad database builder) that sat in SharedStateHolder; nothing in the app
 * constructs these kinds, so this file stays out of the build.
 */
class SharedStateHolderInternals : androidx.compose.animation.core.n_2, Option.CacheKeyUpdater<Any?>, SubtitleParser,
    FactoryPools.Factory<Any>, ViewAction, ThemeStyle, OnFailureListener, SuccessContinuation<Any?, Void?>,
    Transition<Any?>, OnCompleteListener<Any?>, AdLoadListener, InstanceProvider {

    /**
     * Each method casts target to the type it needs. Calling a method whose cast doesn't match
     * what the constructor stored fails at the cast.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Any flag other than 9, 12, 13 or 14 falls to the default target.
     */
    constructor(flags: Int) {
        when (flags) {
            9 -> {
                target = ParsableByteArray()
            }
            12 -> {
                // Four bytes hold exactly the one Int that update writes.
                target = ByteBuffer.allocate(Integer.BYTES)
            }
            13 -> {
                target = HashMap<AccessTokenAppIdPair, com.facebook.appevents.o>()
            }
            14 -> target = androidx.media3.common.l_2(1)
            else -> target = androidx.compose.ui.graphics.d()
        }
    }

    /**
     * Leaves target null. Methods that cast target to a non-null type fail on such an object,
     * while getCrashConfirmButtonColor fills target lazily.
     */
    constructor()

    /**
     * Wraps the bitmap in a BitmapDrawable that uses the view's resources, then returns whatever
     * the wrapped transition returns for it.
     */
    override fun transition(current: Any?, adapter: Transition.ViewAdapter): Boolean {
        val resources = adapter.view.resources
        val drawable = BitmapDrawable(resources, current as Bitmap)
        @Suppress("UNCHECKED_CAST")
        return (target as Transition<Drawable>).transition(drawable, adapter)
    }

    /**
     * Adds an Int option to a cache key: first the key bytes, then the value's four bytes in the
     * ByteBuffer's default big-endian order. The value must be an Int.
     */
    override fun update(keyBytes: ByteArray, value: Any, digest: MessageDigest) {
        val integer = value as Int? ?: return
        digest.update(keyBytes)
        val buffer = target as ByteBuffer
        // The shared buffer is rewound and filled under its own lock, so concurrent updates on one
        // instance cannot interleave. For example, a value of 1 feeds the bytes 0, 0, 0, 1.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putInt(integer).array())
        }
    }

    /**
     * Only sets the flag. Passing false leaves the flag as it was rather than clearing it.
     */
    fun addFlag(flag: Int, enabled: Boolean) {
        val flags = target as androidx.media3.common.l_2
        if (enabled) {
            flags.a(flag)
        }
    }

    /**
     * Each call builds a new k_2 from the c_3 and d_3 of the g0_2 held in target.
     */
    override fun create(): Any {
        val factory = target as g0_2
        return com.bumptech.glide.load.engine.k_2(
            factory.c_3 as com.bumptech.glide.load.engine.n_2,
            factory.d_3 as io.ktor.client.plugins.api.c
        )
    }

    /**
     * Appends each event to the accumulator for its pair, creating the accumulator when needed. A
     * pair for which getOrCreateAccumulator returns null loses its events.
     */
    @Synchronized
    fun addPersistedEvents(events: PersistedEvents) {
        for (entry in events.entrySet()) {
            val accumulator = getOrCreateAccumulator(entry.key)
            if (accumulator != null) {
                for (event in entry.value) {
                    accumulator.a(event)
                }
            }
        }
    }

    @Throws(ParserException::class)
    fun binaryElement(id: Int, contentSize: Int, input: ExtractorInput) {
        val extractor = target as MkvExtractor
        val varintReader = extractor.varintReader
        val tracks = extractor.tracks
        val seekEntryIdBytes = extractor.seekEntryIdBytes
        val scratch = extractor.scratch
        // Ids 161 and 163 carry a block. Its header (the track number, then the timecode and
        // flags) is read once, while blockState is 0. Its samples may be written across several
        // calls.
        if (id == 161 || id == 163) {
            if (extractor.blockState == 0) {
                extractor.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                extractor.blockTrackNumberLength = varintReader.lastLength
                // Duration starts as the media3 unset time value. A later duration element passed
                // to integerElement sets it.
                extractor.blockDurationUs = -9223372036854775807L
                extractor.blockState = 1
                scratch.reset(0)
            }
            // A block for an unknown track number is skipped whole, minus the track-number bytes
            // already read, and the state returns to 0.
            val track = tracks.get(extractor.blockTrackNumber) as TrackEntry?
            if (track == null) {
                input.skipFully(contentSize - extractor.blockTrackNumberLength)
                extractor.blockState = 0
                return
            }
            Objects.requireNonNull(track.output)
            if (extractor.blockState == 1) {
                // These three bytes hold a 16-bit timecode and a flags byte. Bits 1 and 2 of the
                // flags byte give the lacing mode; for example, flags 0x06 give lacing 3.
                extractor.readScratch(input, 3)
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    // Without lacing there is one sample that fills the rest of the block. For
                    // example, content of 100 bytes with a 1-byte track number gives 100 - 1 - 3 =
                    // 96.
                    extractor.blockSampleCount = 1
                    var sizes: IntArray? = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        // When the array must grow, it at least doubles, so later blocks usually
                        // reuse it instead of allocating a new one.
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    extractor.blockSampleSizes = sizes
                    sizes[0] = contentSize - extractor.blockTrackNumberLength - 3
                } else {
                    extractor.readScratch(input, 4)
                    // The fourth byte stores the sample count minus one, so 0 means one sample and
                    // 255 means 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    extractor.blockSampleCount = sampleCount
                    var sizes: IntArray? = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    extractor.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of bytes ending with one below 255.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex: Int
                            while (true) {
                                // The last sample's size is not coded. It receives whatever bytes
                                // remain after the others.
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0
                                while (true) {
                                    val next = headerSize + 1
                                    extractor.readScratch(input, next)
                                    // Each byte adds to the current size, and a byte below 255
                                    // ends that size. For example, the bytes 255, 255, 10 give
                                    // 520.
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    val size = extractor.blockSampleSizes[sampleIndex] + byteValue
                                    extractor.blockSampleSizes[sampleIndex] = size
                                    headerSize = next
                                    if (byteValue != 255) {
                                        totalSize += size
                                        sampleIndex++
                                        break
                                    }
                                }
                            }
                            // For example, content of 1000 bytes, a 1-byte track number, a 7-byte
                            // header and earlier sizes totalling 520 leave 472 bytes for the last
                            // sample.
                            extractor.blockSampleSizes[lastIndex] =
                                contentSize - extractor.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer(
                                    "Unexpected lacing value: $lacing",
                                    null
                                )
                            }
                            // EBML lacing: sizes after the first are signed varint differences.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex: Int
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0
                                var byteIndex = headerSize + 1
                                extractor.readScratch(input, byteIndex)
                                // A zero byte has no length-marker bit, so it cannot start a
                                // varint.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.createForMalformedContainer(
                                        "No valid varint length mask found",
                                        null
                                    )
                                }
                                var lengthBits = 0
                                var end = byteIndex
                                var value = 0L
                                // The first set bit from the top gives lengthBits, the number of
                                // extra bytes. That marker bit is masked off and the extra bytes
                                // are appended big-endian. For example, 0x81 gives 1, and 0x40
                                // 0x05 gives 5.
                                while (lengthBits < 8) {
                                    val mask = 1 shl (7 - lengthBits)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        lengthBits++
                                        continue
                                    }
                                    end = byteIndex + lengthBits
                                    extractor.readScratch(input, end)
                                    value = (scratch.data[headerSize].toInt() and 0xff and mask.inv()).toLong()
                                    while (byteIndex < end) {
                                        value = (value shl 8) or (scratch.data[byteIndex].toInt() and 0xff).toLong()
                                        byteIndex++
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are coded as signed differences by
                                        // subtracting the midpoint of the range. For a one-byte
                                        // varint the midpoint is 63, so 0xBF decodes to 63 - 63 =
                                        // 0.
                                        value -= (1L shl (lengthBits * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw ParserException.createForMalformedContainer(
                                        "EBML lacing sample size out of range.",
                                        null
                                    )
                                }
                                // Each later size is the previous size plus its difference; for
                                // example, a first size of 100 followed by a difference of -4
                                // gives 96.
                                var size = value.toInt()
                                val blockSampleSizes = extractor.blockSampleSizes
                                if (sampleIndex != 0) {
                                    size += blockSampleSizes[sampleIndex - 1]
                                }
                                blockSampleSizes[sampleIndex] = size
                                totalSize += size
                                sampleIndex++
                                headerSize = end
                            }
                            // As with Xiph lacing, the last sample takes the bytes left over after
                            // the header and the coded sizes.
                            extractor.blockSampleSizes[lastIndex] =
                                contentSize - extractor.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing: all samples share the same size.
                        val laceSize = contentSize - extractor.blockTrackNumberLength - 4
                        // For example, content of 301 bytes, a 1-byte track number and three
                        // samples give 296 / 3 = 98 each, with integer division dropping the
                        // remainder.
                        val count = extractor.blockSampleCount
                        Arrays.fill(sizes, 0, count, laceSize / count)
                    }
                }
                val data = scratch.data
                // data[0] keeps its sign, so the timecode is a signed 16-bit offset from the
                // cluster timecode. The offset is scaled and then added to the cluster time.
                val high = data[0].toInt() shl 8
                val timecode = (data[1].toInt() and 0xff) or high
                val clusterTimecodeUs = extractor.clusterTimecodeUs
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(timecode.toLong()) + clusterTimecodeUs
                extractor.blockFlags =
                    if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                // State 2 means the header has been read and samples remain. Only in this state
                // does an id 165 element take effect.
                extractor.blockState = 2
                extractor.blockSampleIndex = 0
            }
            // A 163 block writes and commits every sample here. Each sample is timestamped at
            // blockTimeUs plus its index times defaultSampleDurationNs / 1000; for example, index
            // 2 with 20,000,000 ns adds 40,000 µs. The state then returns to 0.
            if (id == 163) {
                while (true) {
                    val index = extractor.blockSampleIndex
                    if (index >= extractor.blockSampleCount) {
                        break
                    }
                    val written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[index], false)
                    val timeUs = extractor.blockTimeUs
                    extractor.commitSampleToOutput(
                        track,
                        extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + timeUs,
                        extractor.blockFlags,
                        written,
                        0
                    )
                    extractor.blockSampleIndex++
                }
                extractor.blockState = 0
                return
            }
            // A 161 block only writes its samples. Each written length replaces that sample's
            // entry in blockSampleSizes, and blockState stays at 2.
            while (true) {
                val index = extractor.blockSampleIndex
                if (index >= extractor.blockSampleCount) {
                    return
                }
                val sizes = extractor.blockSampleSizes
                sizes[index] = extractor.writeSampleData(input, track, sizes[index], true)
                extractor.blockSampleIndex++
            }
        }
        // The other binary ids are read whole into the current track or the seek state, and an
        // unknown id throws ParserException.
        if (id != 165) {
            when (id) {
                16877 -> {
                    extractor.assertInTrackEntry(id)
                    val currentTrack = extractor.currentTrack
                    val addIdType = currentTrack.blockAddIdType
                    // Only Dolby Vision configuration records ('dvcC' and 'dvvC') are kept.
                    if (addIdType != 1685485123 && addIdType != 1685480259) {
                        input.skipFully(contentSize)
                        return
                    }
                    val bytes = ByteArray(contentSize)
                    currentTrack.dolbyVisionConfigBytes = bytes
                    input.readFully(bytes, 0, contentSize)
                }
                16981 -> {
                    extractor.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    extractor.currentTrack.sampleStrippedBytes = bytes
                    input.readFully(bytes, 0, contentSize)
                }
                18402 -> {
                    val bytes = ByteArray(contentSize)
                    input.readFully(bytes, 0, contentSize)
                    extractor.assertInTrackEntry(id)
                    // Unlike the neighbouring cases, this one reads the bytes before it checks
                    // that a track entry is open.
                    extractor.currentTrack.cryptoData = TrackOutput.CryptoData(1, bytes, 0, 0)
                }
                21419 -> {
                    Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                    // The seek id is right-aligned in four zeroed bytes, so a 2-byte id 0x1C 0x53
                    // reads back as 0x1C53.
                    input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize)
                    seekEntryIdBytes.setPosition(0)
                    extractor.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
                }
                25506 -> {
                    extractor.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    extractor.currentTrack.codecPrivate = bytes
                    input.readFully(bytes, 0, contentSize)
                }
                30322 -> {
                    extractor.assertInTrackEntry(id)
                    val bytes = ByteArray(contentSize)
                    extractor.currentTrack.projectionData = bytes
                    input.readFully(bytes, 0, contentSize)
                }
                else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
            }
            return
        }
        // Id 165 data is kept only while a block is in progress, and only for additional id 4 on a
        // V_VP9 track. In any other case it is skipped while a block is in progress and left
        // unread otherwise.
        if (extractor.blockState == 2) {
            val track = tracks.get(extractor.blockTrackNumber) as TrackEntry?
            val additionalId = extractor.blockAdditionalId
            val additionalData = extractor.blockAdditionalData
            if (additionalId == 4 && "V_VP9" == track!!.codecId) {
                additionalData.reset(contentSize)
                input.readFully(additionalData.data, 0, contentSize)
                return
            }
            input.skipFully(contentSize)
        }
    }
    /**
     * Returns a fixed color parsed from the hex string, without reading target.
     */
    override fun getMetadataText(): Int {
        return Color.parseColor("#3a342b")
    }

    /**
     * The index is ignored, so every index gets the same spring spec held in target.
     */
    override fun get(index: Int): androidx.compose.animation.core.FloatAnimationSpec {
        return target as androidx.compose.animation.core.FloatSpringSpec
    }

    /**
     * Moves the held pager back one page, with animation, when its r field is true. The page
     * number comes from the clicked view's pager. The action always reports itself as handled.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = target as Holder
        val item = pager.currentItem - 1
        val viewPager = holder.fourth as ViewPager2
        if (viewPager.r) {
            viewPager.c(item, true)
        }
        return true
    }

    /**
     * When fresh is true, a new drawable is built on every call. Otherwise one drawable is created
     * on first use and cached in target.
     */
    override fun getCrashConfirmButtonColor(context: Context, fresh: Boolean): Drawable {
        if (fresh) {
            return ColorDrawable(Color.parseColor("#F0D0DE"))
        }
        if (target as ColorDrawable? == null) {
            target = ColorDrawable(Color.parseColor("#F0D0DE"))
        }
        return target as ColorDrawable
    }

    /**
     * This only looks the pair up; unlike getOrCreateAccumulator, it never creates an accumulator.
     */
    @Synchronized
    fun getAccumulator(accessTokenAppIdPair: AccessTokenAppIdPair): com.facebook.appevents.o? {
        @Suppress("UNCHECKED_CAST")
        return (target as HashMap<AccessTokenAppIdPair, com.facebook.appevents.o>)[accessTokenAppIdPair]
    }

    /** An MP4 WebVTT sample's cues are merged with those still shown, as Media3's WebVTT parsers do. */
    override fun getCueReplacementBehavior(): Int = androidx.media3.common.Format.CUE_REPLACEMENT_BEHAVIOR_MERGE

    /**
     * Reads length bytes starting at offset. Each top-level box begins with a 4-byte size, which
     * counts its 8-byte header, and a 4-byte type. Boxes of any other type are skipped by their
     * size.
     */
    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        options: SubtitleParser.OutputOptions,
        output: Consumer<CuesWithTiming>
    ) {
        val reader = target as ParsableByteArray
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        val cues = ArrayList<Cue>()
        while (reader.bytesLeft() > 0) {
            Assertions.checkArgument(reader.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            var remaining = reader.readInt()
            // 'vttc' box: one cue made of settings and payload boxes.
            if (reader.readInt() == 1987343459) {
                // remaining counts the bytes of this cue box still to read after its header.
                remaining -= 8
                var text: CharSequence? = null
                var builder: Cue.Builder? = null
                while (remaining > 0) {
                    Assertions.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.")
                    val boxSize = reader.readInt()
                    val boxType = reader.readInt()
                    remaining -= 8
                    // Each child payload is decoded as UTF-8 and skipped before its type is
                    // checked, so child boxes of unknown type are passed over.
                    val payloadSize = boxSize - 8
                    val bytes = reader.data
                    val position = reader.position
                    val sdkVersion = Util.SDK_INT
                    val payload = String(bytes, position, payloadSize, com.google.common.base.Charsets.UTF_8)
                    reader.skipBytes(payloadSize)
                    remaining -= payloadSize
                    // 'sttg' box: cue settings.
                    if (boxType == 1937011815) {
                        val info = CueInfoBuilder()
                        CueParser.parseSettings(payload, info)
                        // A later settings box in the same cue replaces an earlier one.
                        builder = info.toCueBuilder()
                        continue
                    }
                    // 'payl' box: cue text.
                    if (boxType == 1885436268) {
                        // Characters up to and including space are trimmed from both ends before
                        // parsing. A later payload box replaces the text of an earlier one.
                        text = CueParser.parseText(null, payload.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                if (text == null) {
                    text = ""
                }
                val cue: Cue
                // Without a settings box, the cue is built from a default CueInfoBuilder that
                // carries only the text.
                if (builder != null) {
                    builder.setText(text)
                    cue = builder.build()
                } else {
                    val cuePattern = CueParser.cuePattern
                    val info = CueInfoBuilder()
                    info.text = text
                    cue = info.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            remaining -= 8
            reader.skipBytes(remaining)
        }
        // All cues from the sample are emitted as one batch, with both start and duration set to
        // the unset time value.
        output.accept(CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun getThemeId(): String {
        return "theme.3"
    }

    /**
     * Counts the queued events.
     */
    @Synchronized
    fun countEvents(): Int {
        // Sums the queued events of every accumulator. Each accumulator is read under its own
        // lock, and it counts as 0 when CrashShieldHandler flags it or when reading it throws.
        var result = 0
        @Suppress("UNCHECKED_CAST")
        for (accumulator in (target as HashMap<AccessTokenAppIdPair, com.facebook.appevents.o>).values) {
            var size = 0
            synchronized(accumulator) {
                if (!CrashShieldHandler.isObjectCrashing(accumulator)) {
                    try {
                        size = accumulator.c.size
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, accumulator)
                    }
                }
            }
            result += size
        }
        return result
    }

    override fun isDarkTheme(): Boolean {
        return false
    }

    override fun onAdLoaded() {
        val loadContext = target as AdLoadContext
        (loadContext.cache as ScarAdapter).loadedAds.put(
            (loadContext.placement as AdUnitConfig).placementId,
            loadContext.ad as ShowableAd
        )
    }

    /**
     * On success, the suspended caller is resumed with the task's result.
     */
    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as Continuation<Any?>
        if (task.isSuccessful) {
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.success(""))
    }

    /**
     * Closing with the exception makes it the channel's close cause, which receivers see as the
     * failure.
     */
    override fun onFailure(exception: Exception) {
        (target as kotlinx.coroutines.channels.SendChannel<Any?>).close(exception)
    }

    override fun getFirebaseLoggingEnabled(): Int {
        return Color.parseColor("#80000000")
    }

    /**
     * When the load state is already 1, the returned state starts as true. Otherwise it starts as
     * false, and only the onInitialized callback sets it to true.
     */
    fun getLoadedState(): androidx.compose.runtime.State<Boolean> {
        val emojiSupport = EmojiCompat.get()
        if (emojiSupport.getLoadState() == 1) {
            return androidx.compose.runtime.mutableStateOf(true)
        }
        val state = androidx.compose.runtime.mutableStateOf(false)
        emojiSupport.registerInitCallback(object : androidx.emoji2.text.EmojiCompat.InitCallback() {
            override fun onInitialized() { state.value = true }
        })
        return state
    }

    /**
     * Returns null rather than false when the key is absent, so an unset value can be told apart
     * from false.
     */
    fun isSessionsEnabled(): Boolean? {
        val metaData = target as Bundle
        if (metaData.containsKey("firebase_sessions_enabled")) {
            return metaData.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    /**
     * Returns the existing accumulator if there is one. Otherwise it builds one from the app's
     * attribution identifiers and stores it. When those identifiers are null, it returns null and
     * stores nothing.
     */
    @Synchronized
    fun getOrCreateAccumulator(pair: AccessTokenAppIdPair): com.facebook.appevents.o? {
        @Suppress("UNCHECKED_CAST")
        val accumulators = target as HashMap<AccessTokenAppIdPair, com.facebook.appevents.o>
        var accumulator = accumulators[pair]
        if (accumulator == null) {
            val appContext = com.facebook.FacebookSdk.getApplicationContext()
            val attributionIdentifiers = com.facebook.internal.j_2.b(appContext)
            if (attributionIdentifiers != null) {
                accumulator = com.facebook.appevents.o(
                    attributionIdentifiers,
                    com.moloco.sdk.internal.publisher.s_2.y(appContext)
                )
            }
        }
        if (accumulator == null) {
            return null
        }
        accumulators.put(pair, accumulator)
        return accumulator
    }

    /**
     * Null settings give a task that is already complete with null. Otherwise the returned task
     * completes once both tasks have finished.
     */
    override fun then(result: Any?): Task<Void?> {
        val settings = result as com.google.firebase.crashlytics.internal.settings.a?
        val controller = (target as com.google.firebase.crashlytics.internal.common.i_2).e
        if (settings == null) {
            return Tasks.forResult(null)
        }

        // Wait for both tasks to be complete.
        return Tasks.whenAll(
            com.google.firebase.crashlytics.internal.common.k_2.a(controller),
            controller.m.l(null, controller.e.a)
        )
    }

    /**
     * Integer elements set fields of the extractor or of the current track. Encoding and version
     * elements with unsupported values throw ParserException, and unknown ids are ignored.
     */
    @Throws(ParserException::class)
    fun integerElement(id: Int, value: Long) {
        val extractor = target as MkvExtractor
        if (id == 20529) {
            if (value != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null)
            }
            return
        }
        if (id == 20530) {
            if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null)
            }
            return
        }
        when (id) {
            131 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.type = value.toInt()
            }
            136 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.flagDefault = value == 1L
            }
            155 -> extractor.blockDurationUs = extractor.scaleTimecodeToUs(value)
            159 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.width = value.toInt()
            }
            179 -> {
                extractor.assertInCues(id)
                extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value))
            }
            186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.height = value.toInt()
            }
            215 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.number = value.toInt()
            }
            231 -> extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value)
            238 -> extractor.blockAdditionalId = value.toInt()
            241 -> {
                // Only the first cluster position of each cue point is kept; later ones are
                // dropped.
                if (!extractor.seenClusterPositionForCurrentCuePoint) {
                    extractor.assertInCues(id)
                    extractor.cueClusterPositions.add(value)
                    extractor.seenClusterPositionForCurrentCuePoint = true
                }
            }
            251 -> extractor.blockHasReferenceBlock = true
            16871 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> {
                if (value != 3L) {
                    throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
                }
            }
            17029 -> {
                if (value < 1L || value > 2L) {
                    throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
                }
            }
            17143 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
                }
            }
            18401 -> {
                if (value != 5L) {
                    throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
                }
            }
            18408 -> {
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer(
                        "AESSettingsCipherMode $value not supported",
                        null
                    )
                }
            }
            // Seek positions are stored relative to the start of the segment content. For example,
            // a value of 4,000 with the segment content at 52 becomes 4,052.
            21420 -> extractor.seekEntryPosition = value + extractor.segmentContentPosition
            21432 -> {
                val mode = value.toInt()
                extractor.assertInTrackEntry(id)
                // Stereo mode values other than 0, 1, 3 and 15 leave the field unchanged.
                when (mode) {
                    0 -> extractor.currentTrack.stereoMode = 0
                    1 -> extractor.currentTrack.stereoMode = 2
                    3 -> extractor.currentTrack.stereoMode = 1
                    15 -> extractor.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.flagForced = value == 1L
            }
            21998 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.codecDelayNs = value
            }
            22203 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> extractor.discardPadding = value
            30321 -> {
                extractor.assertInTrackEntry(id)
                when (value.toInt()) {
                    0 -> extractor.currentTrack.projectionType = 0
                    1 -> extractor.currentTrack.projectionType = 1
                    2 -> extractor.currentTrack.projectionType = 2
                    3 -> extractor.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> extractor.timecodeScale = value
            21945 -> {
                extractor.assertInTrackEntry(id)
                when (value.toInt()) {
                    1 -> extractor.currentTrack.colorRange = 2
                    2 -> extractor.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                extractor.assertInTrackEntry(id)
                // The values 1, 6 and 7 share one result. Any other unlisted value leaves
                // colorTransfer as it was.
                val colorTransfer = when (value.toInt()) {
                    1, 6, 7 -> 3
                    16 -> 6
                    18 -> 7
                    else -> -1
                }
                if (colorTransfer != -1) {
                    extractor.currentTrack.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasColorInfo = true
                // hasColorInfo is set even when the primaries value maps to no color space.
                val colorSpace = ColorInfo.isoColorPrimariesToColorSpace(value.toInt())
                if (colorSpace != -1) {
                    extractor.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    /**
     * Returns the HashMap's live key view, not a copy. Once returned, it reflects later additions
     * and is read outside the lock.
     */
    @Synchronized
    fun getEventQueue(): Set<AccessTokenAppIdPair> {
        @Suppress("UNCHECKED_CAST")
        return (target as HashMap<AccessTokenAppIdPair, com.facebook.appevents.o>).keys
    }

    /**
     * Logs the error, then posts it to the dispatcher's handler. Without a handler, the error is
     * only logged.
     */
    fun onAudioSinkError(error: Exception) {
        androidx.media3.common.util.Log.e("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(DispatchTask(dispatcher, error, 6))
        }
    }

    /**
     * Each call builds a new object. The Context is unwrapped through the ValueHolder and then the
     * ValueBox it holds.
     */
    override fun zza(): Any {
        val context = ((target as ValueHolder).value as ValueBox).value as Context
        return com.google.android.play.core.appupdate.d(
            TagLogger("AppUpdateListenerRegistry"),
            IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"),
            context
        )
    }
}

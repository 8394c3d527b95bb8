/*
 * Untyped fields whose meaning depends on which constructor built the instance. One instance is a
 * PGS subtitle parser, one a Room-backed user store, one holds a pending tracker list, and one
 * holds per-track-group flag arrays. Every method except getCueReplacementBehavior casts the
 * fields back to the types its own constructor stored, so a method must only be called on an
 * instance built by the matching constructor. parse inflates zlib input when present, then walks
 * the segments. It collects palette, bitmap and plane data into the PgsCueBuilder and emits a
 * bitmap cue at each end segment. The user methods run their statements inside Room transactions.
 */
package app.book.query

import android.database.Cursor
import android.graphics.Bitmap
import androidx.credentials.t_2
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.model.b_2
import androidx.work.impl.model.v_2
import androidx.room.util.getColumnIndexOrThrow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.q_2
import com.elritix.data.database.AppDatabase
import androidx.media3.common.text.Cue
import app.book.model.UserEntity
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.common.util.Consumer
import pgs.PgsCueBuilder
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import java.util.Arrays
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class DataHelper : SubtitleParser {
    /**
     * Holds the packet reader, the database, the tracker list or the TrackGroupArray, depending on
     * the constructor.
     */
    @JvmField
    var holder: Any? = null
    /**
     * In parser mode this is the scratch buffer that receives inflated data.
     */
    var inputBuffer: Any? = null
    /**
     * Holds the PgsCueBuilder in parser mode, or the insert helper used by insertUser.
     */
    val buffer: Any
    /**
     * In parser mode this starts as null and receives an Inflater the first time parse meets
     * compressed input.
     */
    var helper: Any? = null

    constructor() {
        // holder reads the incoming packet, and inputBuffer takes its decompressed copy.
        this.holder = ParsableByteArray()
        this.inputBuffer = ParsableByteArray()
        this.buffer = PgsCueBuilder(1)
    }

    /**
     * helper is the statement used by clearLoginState, and buffer is used by insertUser.
     */
    constructor(database: AppDatabase) {
        // Every user-store method casts holder back to RoomDatabase.
        this.holder = database
        this.inputBuffer = b_2(database, 23, false)
        v_2(database, 2)
        this.buffer = v_2(database, 3)
        this.helper = UserStatement(database, 18)
        UserStatement(database, 19)
    }

    constructor(exception: ArrayList<String>?, trackers: List<String>, observers: List<String>) {
        val vastTracker = q_2.a()
        // holder keeps the pending list until flushTrackers sends it once.
        this.holder = exception
        this.inputBuffer = trackers
        this.buffer = observers
        this.helper = vastTracker
    }

    constructor(maxExceptions: TrackGroupArray, discardBufferAfterReset: BooleanArray) {
        this.holder = maxExceptions
        this.inputBuffer = discardBufferAfterReset
        // Both new arrays have one entry per track group, and all entries start as false.
        val i: Int = maxExceptions.length
        this.buffer = BooleanArray(i)
        this.helper = BooleanArray(i)
    }

    /**
     * Hands the list with helper to t_2.a and then clears holder, so a second call does nothing.
     */
    fun flushTrackers() {
        val trackers = this.holder as ArrayList<String>?
        if (trackers != null) {
            t_2.a(this.helper as p, trackers, null, 14)
            this.holder = null
        }
    }

    /**
     * The statement is acquired before the transaction begins and released in the outer finally.
     * It therefore goes back to its holder even when the update or the commit throws.
     */
    fun clearLoginState() {
        val database = this.holder as RoomDatabase
        // Room refuses a blocking call made inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val statementHolder: SharedSQLiteStatement = this.helper as UserStatement
        val statement = statementHolder.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statementHolder.release(statement)
        }
    }

    /** Signs every stored account out, as clearLoginState does, under the session store's name. */
    fun deleteAll() = clearLoginState()

    /**
     * Only rows with a non-null token qualify, ordered by lastLoginTime with the newest first.
     * Only the first row is read, so the result is the most recent logged-in user, or null when no
     * row matches.
     */
    fun getActiveUser(): UserEntity? {
        // The query has no bind arguments, hence the count of 0.
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc", 0)
        val database = this.holder as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(database, query, false)
        return try {
            // Column indices are resolved once before any row is read. A missing column throws
            // here, and the finally block still releases the cursor and the query.
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val nickIndex = getColumnIndexOrThrow(cursor, "nick")
            val avatarIndex = getColumnIndexOrThrow(cursor, "avatar")
            val mobileIndex = getColumnIndexOrThrow(cursor, "mobile")
            val emailIndex = getColumnIndexOrThrow(cursor, "email")
            val emailVerifyIndex = getColumnIndexOrThrow(cursor, "email_verify")
            val regTimeIndex = getColumnIndexOrThrow(cursor, "regTime")
            val vipLevelIndex = getColumnIndexOrThrow(cursor, "vipLevel")
            val vipTimeIndex = getColumnIndexOrThrow(cursor, "vipTime")
            val vipExpiredTimeIndex = getColumnIndexOrThrow(cursor, "vipExpiredTime")
            val coinIndex = getColumnIndexOrThrow(cursor, "coin")
            val premiumIndex = getColumnIndexOrThrow(cursor, "premium")
            val dedicatedPremiumIndex = getColumnIndexOrThrow(cursor, "dedicated_premium")
            val checkedInIndex = getColumnIndexOrThrow(cursor, "checkedIn")
            val vipStateIndex = getColumnIndexOrThrow(cursor, "vipState")
            val lastLoginTypeIndex = getColumnIndexOrThrow(cursor, "lastLoginType")
            val tokenIndex = getColumnIndexOrThrow(cursor, "token")
            val lastLoginTimeIndex = getColumnIndexOrThrow(cursor, "lastLoginTime")
            val followAuthorNumberIndex = getColumnIndexOrThrow(cursor, "followAuthorNumber")
            val userIdentityIndex = getColumnIndexOrThrow(cursor, "user_identity")
            val userShortStoryIndex = getColumnIndexOrThrow(cursor, "user_short_story")
            if (cursor.moveToFirst()) {
                val uid = cursor.getInt(uidIndex)
                val nick = cursor.getString(nickIndex)
                val avatar = cursor.getString(avatarIndex)
                val mobile = cursor.getString(mobileIndex)
                val email = cursor.getString(emailIndex)
                val emailVerify = cursor.getInt(emailVerifyIndex)
                val regTime = cursor.getLong(regTimeIndex)
                val vipLevel = cursor.getInt(vipLevelIndex)
                val vipTime = cursor.getLong(vipTimeIndex)
                val vipExpiredTime = cursor.getLong(vipExpiredTimeIndex)
                val coin = cursor.getInt(coinIndex)
                val premium = cursor.getInt(premiumIndex)
                val dedicatedPremium = cursor.getInt(dedicatedPremiumIndex)
                // Flags are stored as integers, and any non-zero value reads as true.
                val checkedIn: Boolean = cursor.getInt(checkedInIndex) != 0
                val vipState: Boolean = cursor.getInt(vipStateIndex) != 0
                val lastLoginType = cursor.getInt(lastLoginTypeIndex)
                // Only token and lastLoginTime are checked with isNull and kept as null.
                val token = if (cursor.isNull(tokenIndex)) null else cursor.getString(tokenIndex)
                val lastLoginTime = if (cursor.isNull(lastLoginTimeIndex)) null else cursor.getLong(lastLoginTimeIndex)
                val followAuthorNumber = cursor.getInt(followAuthorNumberIndex)
                val userIdentity = cursor.getInt(userIdentityIndex)
                val userShortStory: Boolean = cursor.getInt(userShortStoryIndex) != 0

                UserEntity(
                    uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin,
                    premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime,
                    followAuthorNumber, userIdentity, userShortStory
                )
            } else {
                null
            }
        } finally {
            // This runs on every path, including a throw during column lookup or row reading.
            cursor.close()
            query.release()
        }
    }

    /**
     * The write done by the helper in buffer is committed only if e returns without throwing.
     * Otherwise endTransaction rolls it back.
     */
    fun insertUser(user: UserEntity) {
        val database = this.holder as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (this.buffer as v_2).e(user)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Each batch of cues from parse replaces the cues shown before it.
     */
    override fun getCueReplacementBehavior(): Int = androidx.media3.common.Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE

    override fun parse(
        outputBuffer: ByteArray, packetOffset: Int, packetSize: Int, options: SubtitleParser.OutputOptions,
        output: Consumer<CuesWithTiming>
    ) {
        val builder = this.buffer as PgsCueBuilder
        val packet = this.holder as ParsableByteArray
        // The limit is set to the end of the given slice and the position to its start, so only
        // that slice is read.
        packet.reset(outputBuffer, packetOffset + packetSize)
        packet.setPosition(packetOffset)
        val inflated = this.inputBuffer as ParsableByteArray
        // A leading 0x78 byte marks zlib-compressed data.
        if (packet.bytesLeft() > 0 && (packet.data[packet.position].toInt() and 0xff) == 120) {
            // A single Inflater is created lazily and kept in helper, then reused across calls.
            if (this.helper as Inflater? == null) {
                this.helper = Inflater()
            }
            var inflater = this.helper as Inflater?
            if (packet.bytesLeft() > 0) {
                // The output buffer is grown before inflating. For example, 1000 compressed bytes
                // into a 500-byte buffer trigger a resize to 2000 bytes.
                if (inflated.data.size < packet.bytesLeft()) {
                    inflated.ensureCapacity(packet.bytesLeft() * 2)
                }
                if (inflater == null) {
                    inflater = Inflater()
                }
                inflater.setInput(packet.data, packet.position, packet.bytesLeft())
                var outputSize = 0
                var finished = false
                try {
                    while (true) {
                        val target = inflated.data
                        // Each pass fills only the space still free after outputSize.
                        outputSize += inflater.inflate(target, outputSize, target.size - outputSize)
                        if (inflater.finished()) {
                            inflated.setLimit(outputSize)
                            finished = true
                            break
                        }
                        // A stream that needs a dictionary or more input stops here without
                        // setting finished, so the packet keeps reading the original bytes. A
                        // DataFormatException has the same result.
                        if (inflater.needsDictionary() || inflater.needsInput()) {
                            break
                        }
                        val current = inflated.data
                        // When the buffer fills before the stream ends, its capacity doubles and
                        // inflation continues.
                        if (outputSize == current.size) {
                            inflated.ensureCapacity(current.size * 2)
                        }
                    }
                } catch (e: DataFormatException) {
                } finally {
                    // The inflater is reset on every path so that the next call can reuse it.
                    inflater.reset()
                }
                if (finished) {
                    // From here on, segments are read from the inflated bytes, from 0 up to
                    // outputSize.
                    packet.reset(inflated.data, inflated.limit())
                }
            }
        }
        // Builder state is cleared at the start of every call, so nothing carries over from the
        // previous packet.
        builder.planeWidth = 0
        val palette = builder.palette
        val bitmapData = builder.bitmapData as ParsableByteArray
        builder.planeHeight = 0
        builder.bitmapX = 0
        builder.bitmapY = 0
        builder.bitmapWidth = 0
        builder.bitmapHeight = 0
        bitmapData.reset(0)
        builder.colorsSet = false
        val cues = ArrayList<Cue>()
        // A segment header is 3 bytes: a type byte and a 16-bit length.
        while (packet.bytesLeft() >= 3) {
            val limit = packet.limit()
            val sectionType = packet.readUnsignedByte()
            val sectionLength = packet.readUnsignedShort()
            val nextSectionPosition = packet.position + sectionLength
            var cue: Cue?
            if (nextSectionPosition > limit) {
                packet.setPosition(limit)
                cue = null
            } else {
                if (sectionType != 128) {
                    when (sectionType) {
                        // The check requires 2 leading bytes plus whole 5-byte entries. A length
                        // of 12 gives 12 / 5 = 2 entries.
                        20 -> if (sectionLength % 5 == 2) {
                            // Palette entries: index, Y, Cr, Cb, alpha.
                            packet.skipBytes(2)
                            // Indices missing from this segment stay 0, which is fully
                            // transparent.
                            Arrays.fill(palette, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val index = packet.readUnsignedByte()
                                val luma = packet.readUnsignedByte()
                                val chromaRed = packet.readUnsignedByte()
                                val chromaBlue = packet.readUnsignedByte()
                                val alpha = packet.readUnsignedByte()
                                val y = luma.toDouble()
                                val cr = (chromaRed - 128).toDouble()
                                val cb = (chromaBlue - 128).toDouble()
                                // YCrCb is converted to RGB with each channel clamped to 0..255,
                                // and alpha goes in the top byte. For example, Y=128 with
                                // Cr=Cb=128 gives cr=cb=0, so R=G=B=128.
                                palette[index] = (Util.constrainValue((1.402 * cr + y).toInt(), 0, 255) shl 16) or
                                    (alpha shl 24) or
                                    (Util.constrainValue((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8) or
                                    Util.constrainValue((cb * 1.772 + y).toInt(), 0, 255)
                            }
                            builder.colorsSet = true
                        }
                        21 -> run {
                            if (sectionLength < 4) {
                                return@run
                            }
                            packet.skipBytes(3)
                            // The top bit of this byte marks the fragment that carries the total
                            // length and the bitmap size.
                            val isBaseSection = (0x80 and packet.readUnsignedByte()) != 0
                            var remaining = sectionLength - 4
                            if (isBaseSection) {
                                if (remaining < 7) {
                                    return@run
                                }
                                // The 24-bit total includes the 4 width and height bytes, so
                                // bitmapData is sized totalLength - 4.
                                var totalLength = packet.readUnsignedInt24()
                                if (totalLength < 4) {
                                    return@run
                                }
                                builder.bitmapWidth = packet.readUnsignedShort()
                                builder.bitmapHeight = packet.readUnsignedShort()
                                totalLength -= 4
                                bitmapData.reset(totalLength)
                                // The 11 header bytes are 3 skipped, 1 flag, 3 length and 4 size.
                                // A 100-byte section therefore carries 89 bitmap bytes.
                                remaining = sectionLength - 11
                            }
                            val position = bitmapData.position
                            val bitmapLimit = bitmapData.limit()
                            // Later fragments append at the current position, and the copy is
                            // capped by the space left so it never passes the limit.
                            if (position < bitmapLimit && remaining > 0) {
                                val bytesToRead = Math.min(remaining, bitmapLimit - position)
                                packet.readBytes(bitmapData.data, position, bytesToRead)
                                bitmapData.setPosition(position + bytesToRead)
                            }
                        }
                        // A length of at least 19 guarantees that the bitmap x and y, which follow
                        // 15 earlier bytes, can be read.
                        22 -> if (sectionLength >= 19) {
                            builder.planeWidth = packet.readUnsignedShort()
                            builder.planeHeight = packet.readUnsignedShort()
                            packet.skipBytes(11)
                            builder.bitmapX = packet.readUnsignedShort()
                            builder.bitmapY = packet.readUnsignedShort()
                        }
                        else -> {
                        }
                    }
                    // Segments other than type 128 only update builder state and never yield a
                    // cue.
                    cue = null
                } else {
                    // A cue is built only when both sizes are non-zero, the bitmap data arrived
                    // completely (position equals limit) and a palette was set.
                    if (builder.planeWidth != 0 && builder.planeHeight != 0 && builder.bitmapWidth != 0 &&
                        builder.bitmapHeight != 0 && bitmapData.limit() != 0 &&
                        bitmapData.position == bitmapData.limit() && builder.colorsSet
                    ) {
                        // Decode the run-length encoded bitmap.
                        bitmapData.setPosition(0)
                        val pixelCount = builder.bitmapWidth * builder.bitmapHeight
                        val argbBitmapData = IntArray(pixelCount)
                        var pixel = 0
                        // The loop stops when every pixel is set or the data runs out. Pixels left
                        // unset stay 0, which is transparent.
                        while (pixel < pixelCount && bitmapData.bytesLeft() > 0) {
                            val colorIndex = bitmapData.readUnsignedByte()
                            val next: Int
                            // A non-zero byte paints one pixel with that palette colour.
                            if (colorIndex != 0) {
                                next = pixel + 1
                                argbBitmapData[pixel] = palette[colorIndex]
                            } else {
                                val switchBits = bitmapData.readUnsignedByte()
                                // A zero followed by another zero is skipped without advancing the
                                // pixel.
                                if (switchBits == 0) {
                                    continue
                                }
                                // Bit 0x40 selects a 14-bit length that uses the next byte. For
                                // example, 0x00 0x45 0x10 gives (5 shl 8) or 16 = 1296 pixels, all
                                // palette[0] because bit 0x80 is clear.
                                val runLength = if ((switchBits and 0x40) == 0) {
                                    switchBits and 0x3f
                                } else {
                                    ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                }
                                val color = if ((switchBits and 0x80) == 0) palette[0] else palette[bitmapData.readUnsignedByte()]
                                // Runs are clamped to pixelCount, so a long run can't write past
                                // the array.
                                next = Math.min(runLength + pixel, pixelCount)
                                Arrays.fill(argbBitmapData, pixel, next, color)
                            }
                            pixel = next
                        }
                        val bitmap = Bitmap.createBitmap(
                            argbBitmapData, builder.bitmapWidth, builder.bitmapHeight, Bitmap.Config.ARGB_8888
                        )
                        val bitmapX = builder.bitmapX.toFloat()
                        val planeWidth = builder.planeWidth.toFloat()
                        val bitmapY = builder.bitmapY.toFloat()
                        val planeHeight = builder.planeHeight.toFloat()
                        // Size and position are expressed as fractions of the plane. On a
                        // 1920x1080 plane, a 960-wide bitmap at x=480, y=900 gives size 0.5,
                        // position 0.25 and line about 0.833.
                        val widthFraction = builder.bitmapWidth / planeWidth
                        val heightFraction = builder.bitmapHeight / planeHeight
                        // Line and position are set as fractions, with both anchors at the start
                        // edge.
                        cue = Cue.Builder().setBitmap(bitmap).setLine(bitmapY / planeHeight, 0).setLineAnchor(0)
                            .setPosition(bitmapX / planeWidth).setPositionAnchor(0)
                            .setSize(widthFraction).setBitmapHeight(heightFraction).build()
                    } else {
                        cue = null
                    }
                    // State is cleared after each end segment, so the next display set starts
                    // empty.
                    builder.planeWidth = 0
                    builder.planeHeight = 0
                    builder.bitmapX = 0
                    builder.bitmapY = 0
                    builder.bitmapWidth = 0
                    builder.bitmapHeight = 0
                    bitmapData.reset(0)
                    builder.colorsSet = false
                }
                // Every segment continues at its declared end, however many bytes its handler
                // read. Unknown types and segments that are too short are skipped.
                packet.setPosition(nextSectionPosition)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        // All cues found in this call go out as one batch, which may be empty.
        output.accept(CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L))
    }
}

/*
 * Converts values between types, with the constructor's kind number choosing the mapping: subtitle
 * cues to and from Bundles, throwables into failed load results, database rows into transport
 * contexts, a cursor into a has-rows flag, a time entry into a plain time, and a callable into the
 * main-thread scheduler. The cue writer (kind 5) and reader (kind 4) share the Cue and
 * SpanBundleKeys field keys and the span tags 1, 2 and 3, so a bundle written by one is read back
 * by the other. loadConstructor looks up an extractor class by reflection, and evaluate and the
 * two companion casts serve the remaining interfaces.
 */
package app.comment.model

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Looper
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import androidx.media3.exoplayer.errorCodeChecked
import androidx.media3.exoplayer.getErrorDescription
import app.check.StateChecks
import app.extractor.ContainerExtractor
import functions.ValueFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.priority.PriorityMapping
import app.store.StoreFunction
import app.subtitle.Cue
import app.subtitle.IntTripleSpan
import app.subtitle.MarkerSpan
import app.subtitle.SpanBundleKeys
import app.subtitle.StringIntSpan
import app.tags.TagPredicate
import app.timing.TimeEntry
import app.transport.TransportContextFactory
import com.google.common.base.Function
import java.io.ByteArrayOutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Callable

class CueBundleMapper(
        // Selects which of the mappings below this instance performs
        val kind: Int
) : ValueFunction, Function<Any?, Any?>, StoreFunction<Any?, Any?>, TagPredicate {

    @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
    )
    /**
     * Classes are found by name at run time, so a missing class reaches the caller as
     * ClassNotFoundException. Kind 27 returns the FLAC extractor's one-int constructor only when
     * FlacLibrary.isAvailable() returns true, and null otherwise. Every other kind returns the
     * MIDI extractor's no-argument constructor.
     */
    fun loadConstructor(): Constructor<*>? {
        val constructor: Constructor<*>? = null
        when (kind) {
            27 -> return if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                            .getMethod("isAvailable").invoke(null)
            ) {
                Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(ContainerExtractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
            } else {
                constructor
            }
            else -> return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(ContainerExtractor::class.java)
                    .getConstructor()
        }
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            // Each throwable becomes a failed LoadResult with no data; errorCodeChecked supplies
            // the code and getErrorDescription the text.
            0, 1, 2, 12 -> {
                val e = o as Throwable
                val code = errorCodeChecked(e, "it", e)
                val desc = getErrorDescription("desc", e)
                return LoadResult(ErrorState(code, desc), null)
            }
            4 -> {
                // Restores a cue from its bundle form
                val bundle = o as Bundle
                var text = bundle.getCharSequence(Cue.FIELD_TEXT)
                // Text without a span list is kept as stored. With a span list, the text is
                // wrapped as a SpannableString, and each span is re-attached at its saved start,
                // end and flags.
                if (text != null) {
                    val spanBundles = bundle.getParcelableArrayList<Bundle>(Cue.FIELD_SPANS)
                    if (spanBundles != null) {
                        val spannedString = SpannableString.valueOf(text)
                        text = spannedString
                        for (spanBundle in spanBundles) {
                            val start = spanBundle.getInt(SpanBundleKeys.FIELD_START)
                            val end = spanBundle.getInt(SpanBundleKeys.FIELD_END)
                            val flags = spanBundle.getInt(SpanBundleKeys.FIELD_FLAGS)
                            // A span bundle with no type key reads as -1. Like any tag other than
                            // 1, 2 or 3, it is skipped without error.
                            val type = spanBundle.getInt(SpanBundleKeys.FIELD_TYPE, -1)
                            val spanData = spanBundle.getBundle(SpanBundleKeys.FIELD_SPAN_DATA)
                            when (type) {
                                1 -> {
                                    // Tags 1 and 2 need their span data bundle. A missing one
                                    // throws a NullPointerException here, and so does a missing
                                    // string value for tag 1.
                                    spanData!!
                                    spannedString.setSpan(
                                            StringIntSpan(
                                                    spanData.getString(StringIntSpan.FIELD_VALUE_STRING)!!,
                                                    spanData.getInt(StringIntSpan.FIELD_VALUE_INT)
                                            ), start, end, flags
                                    )
                                }
                                2 -> {
                                    spanData!!
                                    spannedString.setSpan(
                                            IntTripleSpan(
                                                    spanData.getInt(IntTripleSpan.FIELD_FIRST),
                                                    spanData.getInt(IntTripleSpan.FIELD_SECOND),
                                                    spanData.getInt(IntTripleSpan.FIELD_THIRD)
                                            ), start, end, flags
                                    )
                                }
                                // Tag 3 carries no data, so a fresh MarkerSpan is enough.
                                3 -> spannedString.setSpan(MarkerSpan(), start, end, flags)
                            }
                        }
                    }
                }
                val textAlignment = bundle.getSerializable(Cue.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment = bundle.getSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                var bitmap = bundle.getParcelable<Bitmap>(Cue.FIELD_BITMAP)
                // A Bitmap stored directly takes precedence. Otherwise the encoded bytes under
                // FIELD_BITMAP_BYTES are decoded. With neither present, or with bytes that fail to
                // decode, the cue has no bitmap.
                if (bitmap == null) {
                    val bitmapBytes = bundle.getByteArray(Cue.FIELD_BITMAP_BYTES)
                    bitmap = if (bitmapBytes != null) {
                        BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
                    } else {
                        null
                    }
                }
                val line: Float
                val lineType: Int
                // Line and line type are read as a pair: if either key is missing, they fall back
                // to -3.4028235E38f and Int.MIN_VALUE. So a bundle with FIELD_LINE but no
                // FIELD_LINE_TYPE loses its line too. Text size and its type follow the same rule
                // below.
                if (bundle.containsKey(Cue.FIELD_LINE) && bundle.containsKey(Cue.FIELD_LINE_TYPE)) {
                    line = bundle.getFloat(Cue.FIELD_LINE)
                    lineType = bundle.getInt(Cue.FIELD_LINE_TYPE)
                } else {
                    line = -3.4028235E38f
                    lineType = Int.MIN_VALUE
                }
                // Single-value fields fall back one by one: anchors and vertical type to
                // Int.MIN_VALUE, and position, width and bitmap height to -3.4028235E38f.
                val lineAnchor = if (bundle.containsKey(Cue.FIELD_LINE_ANCHOR)) bundle.getInt(
                        Cue.FIELD_LINE_ANCHOR
                ) else Int.MIN_VALUE
                val position = if (bundle.containsKey(Cue.FIELD_POSITION)) bundle.getFloat(
                        Cue.FIELD_POSITION
                ) else -3.4028235E38f
                val positionAnchor = if (bundle.containsKey(Cue.FIELD_POSITION_ANCHOR)) bundle.getInt(
                        Cue.FIELD_POSITION_ANCHOR
                ) else Int.MIN_VALUE
                val textSize: Float
                val textSizeType: Int
                if (bundle.containsKey(Cue.FIELD_TEXT_SIZE) && bundle.containsKey(Cue.FIELD_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(Cue.FIELD_TEXT_SIZE)
                    textSizeType = bundle.getInt(Cue.FIELD_TEXT_SIZE_TYPE)
                } else {
                    textSize = -3.4028235E38f
                    textSizeType = Int.MIN_VALUE
                }
                val size = if (bundle.containsKey(Cue.FIELD_WIDTH)) bundle.getFloat(Cue.FIELD_WIDTH) else -3.4028235E38f
                val bitmapHeight = if (bundle.containsKey(Cue.FIELD_BITMAP_HEIGHT)) bundle.getFloat(
                        Cue.FIELD_BITMAP_HEIGHT
                ) else -3.4028235E38f
                val windowColor: Int
                var hasWindowColor = true
                // windowColorSet ends up true only when the flag is true and a color is stored as
                // well. A bundle that sets the flag without FIELD_WINDOW_COLOR yields false, with
                // the default -16777216 as the color.
                if (bundle.containsKey(Cue.FIELD_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(Cue.FIELD_WINDOW_COLOR)
                } else {
                    windowColor = -16777216
                    hasWindowColor = false
                }
                val windowColorSet = bundle.getBoolean(Cue.FIELD_WINDOW_COLOR_SET, false) && hasWindowColor
                val verticalType = if (bundle.containsKey(Cue.FIELD_VERTICAL_TYPE)) bundle.getInt(
                        Cue.FIELD_VERTICAL_TYPE
                ) else Int.MIN_VALUE
                // Shear alone falls back to 0 instead of to a sentinel.
                val shearDegrees = if (bundle.containsKey(Cue.FIELD_SHEAR_DEGREES)) bundle.getFloat(
                        Cue.FIELD_SHEAR_DEGREES
                ) else 0f
                // Absent numeric fields reach Cue as the fallbacks chosen above. Text, alignments
                // and bitmap may be null.
                return Cue(
                        text,
                        textAlignment,
                        multiRowAlignment,
                        bitmap,
                        line,
                        lineType,
                        lineAnchor,
                        position,
                        positionAnchor,
                        textSizeType,
                        textSize,
                        size,
                        bitmapHeight,
                        windowColorSet,
                        windowColor,
                        verticalType,
                        shearDegrees
                )
            }
            5 -> {
                // Writes a cue into its bundle form
                val cue = o as Cue
                val bitmap = cue.bitmap
                val bundle = Bundle()
                val text = cue.text
                if (text != null) {
                    bundle.putCharSequence(Cue.FIELD_TEXT, text)
                    // Only Spanned text can carry spans. Plain text is stored as the char sequence
                    // alone and gets no span list.
                    if (text is Spanned) {
                        val spanBundles = ArrayList<Bundle>()
                        // Each supported span class is collected in turn and tagged 1, 2 or 3, the
                        // same tags the reader switches on. Spans of any other class are not
                        // written, so a round trip drops them.
                        for (span in text.getSpans(0, text.length, StringIntSpan::class.java)) {
                            val spanData = Bundle()
                            spanData.putString(StringIntSpan.FIELD_VALUE_STRING, span.stringValue)
                            spanData.putInt(StringIntSpan.FIELD_VALUE_INT, span.intValue)
                            spanBundles.add(SpanBundleKeys.spanToBundle(text, span, 1, spanData))
                        }
                        for (span in text.getSpans(0, text.length, IntTripleSpan::class.java)) {
                            val spanData = Bundle()
                            spanData.putInt(IntTripleSpan.FIELD_FIRST, span.first)
                            spanData.putInt(IntTripleSpan.FIELD_SECOND, span.second)
                            spanData.putInt(IntTripleSpan.FIELD_THIRD, span.third)
                            spanBundles.add(SpanBundleKeys.spanToBundle(text, span, 2, spanData))
                        }
                        val markerSpans = text.getSpans(0, text.length, MarkerSpan::class.java)
                        for (span in markerSpans) {
                            spanBundles.add(SpanBundleKeys.spanToBundle(text, span, 3, null))
                        }
                        // The list is stored only when non-empty; the reader's null check on
                        // FIELD_SPANS covers its absence.
                        if (spanBundles.isNotEmpty()) {
                            bundle.putParcelableArrayList(Cue.FIELD_SPANS, spanBundles)
                        }
                    }
                }
                bundle.putSerializable(Cue.FIELD_TEXT_ALIGNMENT, cue.textAlignment)
                bundle.putSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
                // Every numeric field is written, even when it holds a fallback value. Reading
                // this bundle back therefore finds every key present and passes those values
                // through unchanged, window color flag included.
                bundle.putFloat(Cue.FIELD_LINE, cue.line)
                bundle.putInt(Cue.FIELD_LINE_TYPE, cue.lineType)
                bundle.putInt(Cue.FIELD_LINE_ANCHOR, cue.lineAnchor)
                bundle.putFloat(Cue.FIELD_POSITION, cue.position)
                bundle.putInt(Cue.FIELD_POSITION_ANCHOR, cue.positionAnchor)
                bundle.putInt(Cue.FIELD_TEXT_SIZE_TYPE, cue.textSizeType)
                bundle.putFloat(Cue.FIELD_TEXT_SIZE, cue.textSize)
                bundle.putFloat(Cue.FIELD_WIDTH, cue.size)
                bundle.putFloat(Cue.FIELD_BITMAP_HEIGHT, cue.bitmapHeight)
                bundle.putBoolean(Cue.FIELD_WINDOW_COLOR_SET, cue.windowColorSet)
                bundle.putInt(Cue.FIELD_WINDOW_COLOR, cue.windowColor)
                bundle.putInt(Cue.FIELD_VERTICAL_TYPE, cue.verticalType)
                bundle.putFloat(Cue.FIELD_SHEAR_DEGREES, cue.shearDegrees)
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    // The bitmap is stored only as PNG bytes, never as a Parcelable, so reading
                    // this bundle back takes the decode branch. PNG is lossless, so the quality
                    // argument 0 has no effect. The compress result is passed to
                    // StateChecks.check.
                    StateChecks.check(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(Cue.FIELD_BITMAP_BYTES, stream.toByteArray())
                }
                return bundle
            }
            6 -> {
                val time = (o as TimeEntry).time
                // Only this one time value maps to 0; every other time, negatives included, passes
                // through unchanged.
                return if (time == -9223372036854775807L) 0L else time
            }
            7 -> {
                // Loads the transport contexts that still have events
                val cursor = (o as SQLiteDatabase)
                        .rawQuery(
                                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                arrayOf<String>()
                        )
                // distinct keeps each context once, however many events reference it. Column 0
                // (_id) is selected but not read; only columns 1 to 3 fill the builder.
                val list = ArrayList<Any?>()
                try {
                    while (cursor.moveToNext()) {
                        val builder = TransportContextFactory.newBuilder()
                        builder.setBackendName(cursor.getString(1))
                        builder.priority = PriorityMapping.fromValue(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // Extras are stored as Base64 text and decoded with flags 0; a NULL column
                        // leaves extras null.
                        builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                        list.add(builder.build())
                    }
                } finally {
                    // The cursor is closed even when a row fails, for example on malformed Base64,
                    // and that exception still reaches the caller.
                    cursor.close()
                }
                return list
            }
            // True when the cursor has at least one row; the cursor is not closed here.
            8 -> return (o as Cursor).count > 0
            13 -> {
                o as Throwable
                // The throwable's details are discarded: the result always carries code 0 and a
                // blank description.
                return LoadResult(ErrorState(0, ""), null)
            }
            else -> {
                // Any unlisted kind, such as 3 or 9 to 11, casts the argument to Callable without
                // calling it. It then returns a scheduler bound to the main looper.
                o as Callable<*>
                return AndroidSchedulers.from(Looper.getMainLooper())
            }
        }
    }

    /**
     * Returns false for every input, so this predicate never matches.
     */
    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return false
    }

    /**
     * Both helpers are nullable casts: null passes through, and a value of another type throws
     * ClassCastException.
     */
    companion object {

        @JvmStatic
        fun toAutofillId(o: Any?): AutofillId? {
            return o as AutofillId?
        }

        @JvmStatic
        fun toContentCaptureSession(o: Any?): ContentCaptureSession? {
            return o as ContentCaptureSession?
        }
    }
}

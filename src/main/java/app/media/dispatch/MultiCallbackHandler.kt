/*
 * Gathers many unrelated single-method callbacks in one class, where the integer tag fixed at
 * construction picks the behavior inside each override. Callers build one instance per use, such
 * as tag 5 to read a track group's type or tag 7 to get an MP4 extractor array. Overrides whose
 * when has only an else branch, or that never read the tag, act the same for every instance. apply
 * has the most branches: it unpacks pairs, turns throwables into a failed LoadResult, maps track
 * groups, names extractors and encodes report events. Its tag-3 branch builds a nested tag-5
 * instance, so those two tags work together.
 */
package app.media.dispatch

import analytics.AnalyticsSwitch
import android.os.Bundle
import com.google.firebase.components.ComponentContainer
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.errorCodeChecked
import androidx.media3.exoplayer.getErrorDescription
import com.facebook.internal.t_2
import com.google.android.exoplayer2.b_2
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.components.ComponentFactory
import io.reactivex.functions.Consumer
import encoding.EventEncoder
import functions.ValueFunction
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.Extractor
import java.nio.charset.Charset
import okhttp3.logging.HttpLoggingInterceptor
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.text.SubtitleParser
import reader.ReaderEntry
import androidx.media3.extractor.mp4.Mp4Extractor
import report.ReportEvent
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import simple.SimpleExtractor
import source.SourceEvent
import source.TrackSource
import state.StateEntry
import state.StateEvent
import state.StateListener
import androidx.media3.common.ColorInfo

class MultiCallbackHandler(val tag: Int) : Id3Decoder.FramePredicate, ValueFunction, Function<Any, Any?>, HttpLoggingInterceptor.Logger, ExtractorsFactory, b_2<com.google.android.exoplayer2.c>,
    Consumer<Any?>, StateEvent, t_2, ComponentFactory<Any?> {
    // Matches the "COMM" and "MLLT" frame ids, or "COM" and "MLL" when mode is 2.
    override fun evaluate(mode: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean {
        // The tag is ignored because the when has only an else branch. Example: mode 3 with codes
        // 67, 79, 77, 88 fails because the fourth code is neither 77 nor 84, while mode 2 with the
        // same codes passes.
        return when (tag) {
            else -> (first == 67 && second == 79 && third == 77 && (fourth == 77 || mode == 2)) || (first == 77 && second == 76 && third == 76 && (fourth == 84 || mode == 2))
        }
    }

    /**
     * Every tag takes the same path and passes the bundle to ColorInfo.fromBundle.
     */
    override fun d(bundle: Bundle): com.google.android.exoplayer2.c {
        return when (tag) {
            else -> ColorInfo.fromBundle(bundle)
        }
    }

    override fun apply(value: Any): Any? {
        // Casts are not checked against the tag, so a value of the wrong type for the chosen tag
        // throws ClassCastException.
        return when (tag) {
            // Tags 13 and 12 return the second and the first element of a Pair.
            13 -> (value as Pair<*, *>).second
            12 -> (value as Pair<*, *>).first
            // These tags and the else branch build the same LoadResult: an ErrorState with the
            // code from errorCodeChecked and the text from getErrorDescription, and null as the
            // second argument.
            21, 22, 26, 27, 28 -> {
                val t = value as Throwable
                LoadResult(ErrorState(errorCodeChecked(t, "it", t), getErrorDescription("desc", t)), null)
            }
            // Serves the tag-3 branch below, where Lists.transform calls it once for each
            // TrackGroup.
            5 -> (value as TrackGroup).type
            // Tag 3 hands the track groups and a new tag-5 handler to Lists.transform, then copies the
            // result into an ImmutableList.
            3 -> ImmutableList.copyOf(Lists.transform((value as TrackSource).getTrackGroups().groups, MultiCallbackHandler(5)))
            // Returns the simple class name of the extractor's underlying implementation, not of
            // the object passed in.
            2 -> {
                (value as Extractor).underlyingImplementation.javaClass.getSimpleName()
            }
            // Only casts and returns the same value; anything that is not a ReaderEntry throws.
            6 -> {
                value as ReaderEntry
            }
            // Encodes the event with EventEncoder.DEFAULT, then turns the encoded text into UTF-8
            // bytes.
            1 -> EventEncoder.DEFAULT.encode(value as ReportEvent)
                .toByteArray(Charset.forName("UTF-8"))

            else -> {
                // Every tag not listed above, 0 included, lands here, so an unknown tag expects a
                // Throwable.
                val t = value as Throwable
                LoadResult(ErrorState(errorCodeChecked(t, "it", t), getErrorDescription("desc", t)), null)
            }
        }
    }

    /**
     * A blocked AnalyticsSwitch is left untouched; a throw from the set goes to CrashShieldHandler.handleThrowable
     * instead of propagating.
     */
    override fun f(enabled: Boolean) {
        // The tag is not read; the two branches differ only in the value they set.
        if (enabled) {
            if (!CrashShieldHandler.isObjectCrashing(AnalyticsSwitch::class.java)) {
                try {
                    AnalyticsSwitch.enabled.set(true)
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, AnalyticsSwitch::class.java)
                }
            }
        } else {
            if (!CrashShieldHandler.isObjectCrashing(AnalyticsSwitch::class.java)) {
                try {
                    AnalyticsSwitch.enabled.set(false)
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, AnalyticsSwitch::class.java)
                }
            }
        }
    }

    /**
     * Tags 23 and 24 select TransportRegistrar.c and b, and every other tag uses a; the container
     * is passed on unchanged, even when null.
     */
    override fun create(container: ComponentContainer?): Any? {
        return when (tag) {
            23 -> TransportRegistrar.c(container)
            24 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    override fun createExtractors(): Array<Extractor> {
        return when (tag) {
            // Each call builds a new array; only tag 7 uses Mp4Extractor, with
            // ParserOptions.DEFAULT and 16.
            7 -> arrayOf<Extractor>(Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 16))
            else -> arrayOf<Extractor>(SimpleExtractor())
        }
    }

    override fun log(message: String) {
        when (tag) {
            else -> if (message.length > 1984) {
                // Only messages longer than 1984 characters enter the loop. Example: 5000
                // characters shrink to 3016, then 1032, and the loop stops.
                var arg: String = message
                // Walks the message in 1984-character chunks; the chunks are not used.
                while (arg.length > 1984) {
                    arg.substring(0, 1984)
                    arg = arg.substring(1984)
                }
            }
        }
    }

    /**
     * A null value or one that is not a SourceEvent throws on the cast.
     */
    override fun accept(value: Any?) {
        (value as SourceEvent).payload.javaClass;
    }

    /**
     * The flag is not read. Tags 15 to 18 call update, remove, add and start, and every other tag
     * calls onFinish.
     */
    override fun dispatch(listener: StateListener, entry: StateEntry, flag: Boolean) {
        when (tag) {
            15 -> listener.onItemUpdated(entry)
            16 -> listener.onItemRemoved(entry)
            17 -> listener.onItemAdded(entry)
            18 -> listener.onStart()
            else -> listener.onFinish()
        }
    }
}

package app.framework.common.ui.reader_group

import listing.ListEventCallback
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.common.util.Util
import seek.TimeConverter

/**
 * Library internals moved verbatim out of ReaderGroupDelegate (kept out of the build): media3's
 * FLAC seek-point conversion (a TimeConverter over FlacStreamMetadata). Nothing in the app builds
 * a ReaderGroupDelegate over FLAC metadata, so nothing reaches it.
 */
class ReaderGroupDelegateInternals(val delegate: Any) : TimeConverter {
    // Converts a time in microseconds to a sample index within the stream
    override fun toTargetTime(timeUs: Long): Long {
        val metadata = delegate as FlacStreamMetadata
        // At 44100 Hz, 2,000,000 µs gives 88200. The result is clamped to the range 0 to
        // totalSamples - 1. Multiplying before dividing keeps precision but can overflow Long for
        // huge timeUs.
        return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }
}


/** ReaderGroupDelegate.accept's branch for kinds 16, 18 and 20, moved verbatim: only GenreLoadMoreListenerInternals builds them, over the left-out genre/filter ResultHandler. */
internal fun readerGroupDelegateListKinds(type: Int, delegate: Any, p0: Any?) {
    when (type) {
            16, 18, 20 -> (delegate as ListEventCallback).invoke(p0)
    }
}

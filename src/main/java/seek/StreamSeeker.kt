package seek

import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.SeekMap

/** Seeks within a stream read page by page: the seek map it offers, the next read, a seek's start. */
interface StreamSeeker {
    fun createSeekMap(): SeekMap

    /** Reads towards the pending seek; returns the position to go on from, or -1 when done. */
    fun read(input: ExtractorInput): Long

    fun startSeek(timeUs: Long)
}

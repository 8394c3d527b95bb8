package simple

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.SeekMap
import androidx.media3.common.C

/** The fallback extractor: it claims no input, and if chosen it ends at once with no tracks. */
class SimpleExtractor : Extractor {
    override fun sniff(input: ExtractorInput): Boolean = false

    override fun init(output: ExtractorOutput) {
        output.endTracks()
        output.seekMap(SeekMap.Unseekable(C.TIME_UNSET))
    }

    override fun read(input: ExtractorInput, seekPosition: PositionHolder): Int = Extractor.RESULT_END_OF_INPUT

    override fun seek(position: Long, timeUs: Long) {}

    override fun release() {}
}

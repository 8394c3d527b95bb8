package webvtt

import android.text.SpannedString
import androidx.media3.extractor.text.webvtt.CueAccess
import androidx.media3.extractor.text.webvtt.WebvttCssStyle
import androidx.media3.extractor.text.webvtt.WebvttCueParser
import java.util.regex.Pattern

/** Media3's WebVTT cue parser under the names the MP4 WebVTT reader calls. */
object CueParser {
    /** A cue's timing line. */
    @JvmField
    val cuePattern: Pattern = WebvttCueParser.CUE_HEADER_PATTERN

    /** Reads a cue's settings (position, line, alignment, size) into [info]. */
    @JvmStatic
    fun parseSettings(settings: String, info: CueInfoBuilder) {
        info.settings = CueAccess.parseSettings(settings)
    }

    /** A cue's text with its markup (bold, italics, voices, classes) as spans. */
    @JvmStatic
    fun parseText(id: String?, markup: String, styles: List<WebvttCssStyle>): SpannedString =
        CueAccess.parseText(id, markup, styles)
}

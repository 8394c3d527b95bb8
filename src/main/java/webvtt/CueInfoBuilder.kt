package webvtt

import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.webvtt.WebvttCueParser

/**
 * A WebVTT cue being read: its settings (a cue builder, once CueParser.parseSettings has read
 * them) and its text. toCueBuilder gives the cue with them, the default settings when none were read.
 */
class CueInfoBuilder {
    @JvmField
    var text: CharSequence? = null

    @JvmField
    var settings: Cue.Builder? = null

    fun toCueBuilder(): Cue.Builder =
        (settings ?: WebvttCueParser.newCueForText("").buildUpon()).setText(text ?: "")
}

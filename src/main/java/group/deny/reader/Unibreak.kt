package group.deny.reader

import java.text.BreakIterator
import java.util.Locale

/**
 * Where text may be broken, in the form of libunibreak: one code for each character saying
 * what may happen right after it.
 *
 * Line breaks: [LINEBREAK_MUSTBREAK] after a line end and after the last character,
 * [LINEBREAK_ALLOWBREAK] where a line may wrap, [LINEBREAK_NOBREAK] elsewhere and
 * [LINEBREAK_INSIDEACHAR] inside a surrogate pair. Word breaks: [WORDBREAK_BREAK] at the end of
 * a word (or a run of spaces or punctuation), [WORDBREAK_NOBREAK] elsewhere and
 * [WORDBREAK_INSIDEACHAR] inside a surrogate pair.
 */
object Unibreak {
    const val LINEBREAK_MUSTBREAK: Byte = 0
    const val LINEBREAK_ALLOWBREAK: Byte = 1
    const val LINEBREAK_NOBREAK: Byte = 2
    const val LINEBREAK_INSIDEACHAR: Byte = 3

    const val WORDBREAK_BREAK: Byte = 0
    const val WORDBREAK_NOBREAK: Byte = 1
    const val WORDBREAK_INSIDEACHAR: Byte = 2

    /** Fills [breaks] (at least as long as [text]) with the line break code after each character. */
    @JvmStatic
    fun setLineBreakString(text: String, lang: String, breaks: ByteArray) {
        val length = text.length
        if (length == 0) return
        breaks.fill(LINEBREAK_NOBREAK, 0, length)
        val iterator = BreakIterator.getLineInstance(localeOf(lang))
        iterator.setText(text)
        var boundary = iterator.next()
        while (boundary != BreakIterator.DONE) {
            if (boundary in 1..length) breaks[boundary - 1] = LINEBREAK_ALLOWBREAK
            boundary = iterator.next()
        }
        for (i in 0 until length) {
            val c = text[i]
            when {
                Character.isHighSurrogate(c) && i + 1 < length && Character.isLowSurrogate(text[i + 1]) ->
                    breaks[i] = LINEBREAK_INSIDEACHAR
                c == '\r' && i + 1 < length && text[i + 1] == '\n' -> breaks[i] = LINEBREAK_NOBREAK
                c == '\n' || c == '\r' || c == '\u000B' || c == '\u000C' || c == '\u0085' ||
                    c == '\u2028' || c == '\u2029' -> breaks[i] = LINEBREAK_MUSTBREAK
            }
        }
        breaks[length - 1] = LINEBREAK_MUSTBREAK
    }

    /** Fills [breaks] (at least as long as [text]) with the word break code after each character. */
    @JvmStatic
    fun setWordBreaks(text: String, lang: String, breaks: ByteArray) {
        val length = text.length
        if (length == 0) return
        breaks.fill(WORDBREAK_NOBREAK, 0, length)
        val iterator = BreakIterator.getWordInstance(localeOf(lang))
        iterator.setText(text)
        var boundary = iterator.next()
        while (boundary != BreakIterator.DONE) {
            if (boundary in 1..length) breaks[boundary - 1] = WORDBREAK_BREAK
            boundary = iterator.next()
        }
        for (i in 0 until length - 1) {
            if (Character.isHighSurrogate(text[i]) && Character.isLowSurrogate(text[i + 1])) {
                breaks[i] = WORDBREAK_INSIDEACHAR
            }
        }
    }

    private fun localeOf(lang: String): Locale =
        if (lang.isEmpty()) Locale.ROOT else Locale.forLanguageTag(lang.replace('_', '-'))
}

package app.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

/**
 * A simple parser for custom markup tags within a string.
 * This parser is designed to identify specific tags in the following format:
 * `<a: title>footer</a>` for links and `<c: hex>text</c>` for colored text.
 *
 * The class processes the input string by identifying and extracting the tags
 * into a list of tokens, which are then used to generate a SpannableStringBuilder.
 *
 * The [parse] method clears the current tokens and parses the source again.
 * The class is designed to handle the different types of tags and create appropriate spans.
 */
class MarkupParser(private val source: String) {
    /**
     * This list is filled by parse() and read by toSpannable, so parse must run first or the
     * result is empty.
     */
    private val tokens = mutableListOf<Token>()

    var listener: ActionFunction? = null

    /** The parsed text as styled text, as toSpannable gives it. */
    fun build(context: Context): SpannableStringBuilder = toSpannable(context)

    private object Tag {
        const val TEXT = 0
        const val ACTION = 1
        const val COLOR = 2
    }

    companion object {
        private const val TAG_PREFIX_ACTION = "a"
        private const val TAG_PREFIX_COLOR = "c"
        /**
         * Groups are the optional slash, the one-letter prefix a or c, and content without < or >.
         * For example, "<c: #FF0000>" gives "", "c" and "#FF0000 ".
         */
        private val TAG_PATTERN =
            Regex("<(/)?\\s*([$TAG_PREFIX_ACTION$TAG_PREFIX_COLOR])\\s*:?\\s*([^><]*\\s*)>")

        private const val LINK_COLOR_DARK = "#AE6EFF"
        private const val LINK_COLOR_LIGHT = "#80FFFFFF"

        @JvmStatic
        fun toSpannable(
            parser: MarkupParser,
            context: Context,
            mode: Int
        ): SpannableStringBuilder {
            // Bit 4 of mode selects the dark link color
            val highlightColor = if ((mode and 4) != 0) LINK_COLOR_DARK else LINK_COLOR_LIGHT

            val builder = SpannableStringBuilder()
            // This is the latest opening tag not yet applied; a second opening tag before any text
            // replaces it.
            var opened: Token? = null
            for (token in parser.tokens) {
                when (token.type) {
                    Tag.ACTION, Tag.COLOR -> {
                        opened = token
                    }
                    Tag.TEXT -> {
                        if (opened != null) {
                            val spannable =
                                SpannableString(token.value).apply {
                                    if (opened.type == Tag.ACTION) {
                                        val color = Color.parseColor(highlightColor)
                                        // The press color is the same as the link color.
                                        val pressColor = Color.parseColor(highlightColor)
                                        setSpan(
                                            LinkSpan(parser, opened, color, pressColor),
                                            0,
                                            length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                                        )
                                    } else if (opened.type == Tag.COLOR) {
                                        setSpan(
                                            ForegroundColorSpan(Color.parseColor(opened.value)),
                                            0,
                                            length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                                        )
                                    }
                                }
                            builder.append(spannable)
                            // An opening tag only applies to the text right after it
                            opened = null
                        } else {
                            // Text with no pending tag is added without spans.
                            builder.append(token.value)
                        }
                    }
                }
            }

            return builder
        }
    }

    fun toSpannable(context: Context): SpannableStringBuilder = toSpannable(this, context, 0)

    fun parse() {
        // Clearing makes repeated calls replace the tokens instead of adding to them.
        tokens.clear()
        var lastIndex = 0

        var match = TAG_PATTERN.find(source)
        while (match != null) {
            val matchRange = match.range

            // Add the text before the match
            if (matchRange.first > lastIndex) {
                val text = source.substring(lastIndex, matchRange.first)
                tokens.add(Token(0, "", text))
            }

            // Index 0 is the whole match. An unmatched slash group comes back as an empty string.
            val (_, slash, prefix, content) = match.groupValues
            when {
                slash.isEmpty() -> {
                    when (prefix) {
                        // Slash is always empty here, so the stored prefix is "".
                        TAG_PREFIX_ACTION -> tokens.add(Token(Tag.ACTION, slash, content.trim()))
                        TAG_PREFIX_COLOR -> tokens.add(Token(Tag.COLOR, slash, content.trim()))
                    }
                }
                // Closing tags add no token; the pending tag is already cleared by the first text
                // after it.
                slash[0] == '/' -> {}
            }

            // The range end is inclusive, so scanning resumes just past the tag.
            lastIndex = matchRange.last + 1
            match = match.next()
        }

        // Add any remaining text after the last match
        val text = source.substring(lastIndex)
        // A text token is always added, even when empty. An empty source gives one empty text
        // token.
        tokens.add(Token(0, "", text))
    }
}

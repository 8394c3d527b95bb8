package display

import android.graphics.Paint
import android.text.TextPaint
import kotlin.math.abs

/**
 * The paints a reader page is drawn with: [body] for the text, [caption] for the chapter title and
 * [label] for the header and footer lines (chapter name, page number).
 */
class RenderContext {
    val body = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val label = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val caption = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /** The height of one label line, kept free above and below a page's text. */
    fun verticalPadding(): Float {
        val metrics = label.fontMetrics
        return abs(metrics.ascent - metrics.descent)
    }
}

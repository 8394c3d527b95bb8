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

    /** The paints and heights under the names the reader's page views read them by. */
    val contentPaint: TextPaint
        get() = body
    val infoPaint: TextPaint
        get() = label
    val titlePaint: TextPaint
        get() = caption
    fun infoHeight(): Float = verticalPadding()

    /** The height of one line of the text. */
    fun lineHeight(): Float {
        val metrics = body.fontMetrics
        return abs(metrics.ascent - metrics.descent)
    }

    /** The system bar's height over the text; the reader lays its pages out below the bar, so none. */
    fun getTopInset(): Float = 0f

    /** The height of one label line, kept free above and below a page's text. */
    fun verticalPadding(): Float {
        val metrics = label.fontMetrics
        return abs(metrics.ascent - metrics.descent)
    }
}

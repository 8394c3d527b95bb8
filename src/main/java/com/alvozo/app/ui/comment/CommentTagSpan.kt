/*
 * Draws the tag text as a badge: getSize reserves its width in the line, and draw paints a rounded
 * rectangle around the shrunken text, then the text in white over it.
 */
package com.alvozo.app.ui.comment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.hotbuku.hotbuku.R

/**
 * The tag after a commenter's name ("Author", "Me") in AppUtils.buildCommentView: its text in
 * white, at 80% of the line's size, on a rounded badge in the accent colour.
 */
class CommentTagSpan(context: Context) : ReplacementSpan() {
    private val badgeColor = ContextCompat.getColor(context, R.color.colorAccent)
    private val padding = context.resources.displayMetrics.density * 3

    /**
     * Copies the line's paint, so shrinking it leaves the surrounding text unchanged.
     */
    private fun tagPaint(paint: Paint) = Paint(paint).apply { textSize = paint.textSize * 0.8f }

    /**
     * With the 0.8 scale, text measuring 40px at density 2 (padding 6) reserves 52px.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (tagPaint(paint).measureText(text, start, end) + padding * 2).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        val small = tagPaint(paint)
        val width = small.measureText(text, start, end) + padding * 2
        val badge = Paint(paint).apply { color = badgeColor; style = Paint.Style.FILL }
        val metrics = small.fontMetrics
        // The badge runs from the small text's ascent to its descent around baseline y, plus half
        // the padding above and below.
        val rect = RectF(x, y + metrics.ascent - padding / 2, x + width, y + metrics.descent + padding / 2)
        canvas.drawRoundRect(rect, padding, padding, badge)
        small.color = 0xFFFFFFFF.toInt()
        canvas.drawText(text, start, end, x + padding, y.toFloat(), small)
    }
}

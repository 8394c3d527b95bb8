/*
 * Draws a numeric code field as a row of equal rounded boxes: onMeasure sizes the row so the boxes
 * share the width, onDraw paints each box with its character in place of the base text drawing,
 * and onSelectionChanged keeps the caret at the end so the text only grows or shrinks there.
 */
package com.alvozo.app.ui.settings.email.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A verification code field drawn as a row of square boxes, one a character: each typed
 * character shows in its own box, and the box of the next character (or the last, when full)
 * is outlined in the highlight colour.
 */
class SquarePinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
        color = Color.parseColor("#33000000")
    }
    private val highlightPaint = Paint(boxPaint)
    private val charPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()

    var highlightPaintColor: Int
        get() = highlightPaint.color
        set(value) {
            highlightPaint.color = value
            invalidate()
        }

    var textPaintColor: Int
        get() = charPaint.color
        set(value) {
            charPaint.color = value
            invalidate()
        }

    init {
        highlightPaintColor = Color.BLACK
        // Characters are drawn only through charPaint, which starts in the view's own text colour.
        textPaintColor = currentTextColor
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(BOXES))
        isCursorVisible = false
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default width allows 48dp a box; at density 2 with 8dp gaps and no padding, 480px
        // wide gives a side of (480 - 64) / 5 = 83.2px, and the height is that side.
        val width = resolveSize((BOXES * 48 * density).toInt(), widthMeasureSpec)
        val gap = GAP_DP * density
        val side = (width - paddingLeft - paddingRight - gap * (BOXES - 1)) / BOXES
        setMeasuredDimension(width, resolveSize((side + paddingTop + paddingBottom).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val gap = GAP_DP * density
        // The side is capped by the available height, so the boxes stay square when the view gets
        // less height than its width calls for.
        val side = ((width - paddingLeft - paddingRight - gap * (BOXES - 1)) / BOXES)
            .coerceAtMost((height - paddingTop - paddingBottom).toFloat())
        val chars = text?.toString().orEmpty()
        // The next empty box is highlighted; with all five filled, the index stays at 4, the last
        // box.
        val current = chars.length.coerceAtMost(BOXES - 1)
        charPaint.textSize = textSize
        // Insetting by half the stroke keeps the outline inside the box's bounds instead of
        // clipped at its edges.
        val half = boxPaint.strokeWidth / 2
        for (i in 0 until BOXES) {
            val left = paddingLeft + i * (side + gap)
            box.set(left + half, paddingTop + half, left + side - half, paddingTop + side - half)
            canvas.drawRoundRect(box, 4 * density, 4 * density, if (i == current && isFocused) highlightPaint else boxPaint)
            if (i < chars.length) {
                // Shifting the centre by half of descent plus ascent centres the glyph vertically
                // in the box.
                val baseline = box.centerY() - (charPaint.descent() + charPaint.ascent()) / 2
                canvas.drawText(chars, i, i + 1, box.centerX(), baseline, charPaint)
            }
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // typing always goes on at the end
        val length = text?.length ?: 0
        if (selStart != length || selEnd != length) setSelection(length) else super.onSelectionChanged(selStart, selEnd)
    }

    private companion object {
        const val BOXES = 5
        const val GAP_DP = 8f
    }
}

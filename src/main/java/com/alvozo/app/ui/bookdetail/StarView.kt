/*
 * Both drawing and touch size the stars through starSize(), so a tap lands on the star drawn under
 * it. Every star is drawn from one shared path, which makeStar rebuilds before each use. Setting
 * rating clamps it and redraws the view, whether the caller or a touch sets it. Touch picks a
 * score only while a change listener is set and the view is enabled; otherwise the stars are
 * display only.
 */
package com.alvozo.app.ui.bookdetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A row of five stars showing a score out of five: whole stars filled, the next one filled in part
 * for a fraction. Where a change listener is set, the user picks a whole score by tapping or
 * dragging across the stars, and the listener hears the new score.
 */
class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var rating: Double = 0.0
        set(value) {
            // Out-of-range scores are clamped, so 7.2 shows as 5.0 and -1 as 0.0.
            field = value.coerceIn(0.0, STARS.toDouble())
            invalidate()
        }

    private var ratingChangeListener: ((Double) -> Unit)? = null

    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0E0E0") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB400") }
    private val star = Path()
    private val density = resources.displayMetrics.density

    /** The user's new score, after each change by touch. */
    fun setOnRatingChangeListener(listener: (Double) -> Unit) {
        ratingChangeListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 each star is 32 px with 8 px gaps, so the wanted width is 5*32 + 4*8 = 192
        // px plus padding; resolveSize then fits it to the parent's spec.
        val size = (DEFAULT_STAR_DP * density).toInt()
        val gap = (GAP_DP * density).toInt()
        val width = paddingLeft + paddingRight + STARS * size + (STARS - 1) * gap
        val height = paddingTop + paddingBottom + size
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    private fun starSize(): Float {
        val gap = GAP_DP * density
        // The side is the smaller of a fifth of the space left after the gaps and the inner
        // height: a width of 200 px at density 2 gives (200-32)/5 = 33.6 px, but a 32 px height
        // caps it at 32 px.
        val w = (width - paddingLeft - paddingRight - (STARS - 1) * gap) / STARS
        val h = (height - paddingTop - paddingBottom).toFloat()
        return min(w, h).coerceAtLeast(0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = starSize()
        if (size <= 0f) return
        val gap = GAP_DP * density
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        for (i in 0 until STARS) {
            val left = paddingLeft + i * (size + gap)
            makeStar(left, top, size)
            canvas.drawPath(star, emptyPaint)
            // For a rating of 3.4, stars 0 to 2 fill fully, star 3 fills 0.4, and star 4 clamps
            // from -0.6 to 0 and stays empty.
            val fill = (rating - i).coerceIn(0.0, 1.0).toFloat()
            if (fill > 0f) {
                canvas.save()
                // Clipping to the left part of the square draws the filled star only that far
                // across.
                canvas.clipRect(left, top, left + size * fill, top + size)
                canvas.drawPath(star, fillPaint)
                canvas.restore()
            }
        }
    }

    /** A five-pointed star in the square at ([left], [top]) with side [size]. */
    private fun makeStar(left: Float, top: Float, size: Float) {
        star.reset()
        val cx = left + size / 2
        val cy = top + size / 2
        val outer = size / 2
        val inner = outer * 0.4f
        for (p in 0 until 10) {
            val r = if (p % 2 == 0) outer else inner
            // The ten points alternate between the outer and inner radius 36 degrees apart,
            // starting straight up at -90 degrees.
            val angle = Math.toRadians(-90.0 + p * 36.0)
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (p == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = ratingChangeListener
        if (listener == null || !isEnabled) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Keeps a scrolling parent from taking over a drag across the stars.
                parent?.requestDisallowInterceptTouchEvent(true)
                val size = starSize()
                val gap = GAP_DP * density
                val x = event.x - paddingLeft
                // With 32 px stars and 8 px gaps, x = 50 gives ceil(1.25) = 2; x = 35, in the gap
                // after the first star, gives 1; any x at or left of the padding clamps to 1.
                val picked = if (size <= 0f) 0.0
                else ceil(x / (size + gap)).toDouble().coerceIn(1.0, STARS.toDouble())
                // The listener hears only real changes, so dragging within one star does not
                // repeat the call.
                if (picked != rating) {
                    rating = picked
                    listener(picked)
                }
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                return true
            }
        }
        // Other actions, such as a cancel, are consumed as well while touch is active.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        const val STARS = 5
        const val DEFAULT_STAR_DP = 16
        const val GAP_DP = 4f
    }
}

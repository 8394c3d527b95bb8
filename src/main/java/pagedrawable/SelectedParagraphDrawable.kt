/*
 * Fills its bounds with a single translucent paint, so the paragraph's text stays visible beneath
 * it. Alpha and colour-filter changes go straight to that paint.
 */
package pagedrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The highlight under a paragraph the reader long-pressed: a translucent fill of its bounds. */
class SelectedParagraphDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FF8A00") }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    /**
     * Replaces the colour's own alpha rather than scaling it, so any setAlpha call overrides the
     * built-in translucency.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

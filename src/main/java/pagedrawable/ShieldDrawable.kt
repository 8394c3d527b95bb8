/*
 * A rounded rectangle in one paint whose sizes come from the system display density rather than a
 * Context, so it can be built without one. The intrinsic height gives layouts a default, and the
 * width comes from the bounds it is given.
 */
package pagedrawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** The panel that covers a page's text while a forced ad runs: a solid rounded block 120dp tall. */
class ShieldDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE0E0E0") }
    private val density = Resources.getSystem().displayMetrics.density

    /**
     * At density 2.75 this is 330 px; toInt truncates any fractional product.
     */
    override fun getIntrinsicHeight(): Int = (120 * density).toInt()

    override fun draw(canvas: Canvas) {
        // The corner radius is a fixed 8 dp, whatever the size of the bounds.
        val radius = 8 * density
        canvas.drawRoundRect(RectF(bounds), radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/*
 * Draws a battery icon in its bounds: a stroked body over the left nine tenths of the width, a
 * filled cap in the last tenth at half the body's height, and a filled bar inside the body sized
 * by batteryLevel. The stroke is one density unit, so the lines stay one dp thick.
 */
package pagedrawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** The battery in a reader page's footer: an outline with a cap, filled to [batteryLevel] percent. */
class BatteryDrawable(val context: Context) : Drawable() {
    var batteryLevel = 100
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF999999") }

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds)
        val stroke = context.resources.displayMetrics.density
        val cap = box.width() / 10f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        val body = RectF(box.left, box.top, box.right - cap, box.bottom)
        canvas.drawRect(body, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(body.right, box.centerY() - box.height() / 4f, box.right, box.centerY() + box.height() / 4f, paint)
        // The bar keeps a gap of two strokes on each side. For example, 40 px bounds at density 2
        // give a cap of 4, a body of 36 and an inner width of 28, so at level 50 the bar is 14 px
        // wide.
        val inner = body.width() - stroke * 4
        canvas.drawRect(
            body.left + stroke * 2, body.top + stroke * 2,
            body.left + stroke * 2 + inner * batteryLevel.coerceIn(0, 100) / 100f, body.bottom - stroke * 2, paint,
        )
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

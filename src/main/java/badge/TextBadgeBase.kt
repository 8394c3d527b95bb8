package badge

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A drawable that shows a count or a label over an icon: a subclass draws its badge in its bounds
 * with the text paint it creates, and is told the count to show.
 */
abstract class TextBadgeBase : Drawable() {
    abstract fun drawBadge(canvas: Canvas)

    abstract fun setCount(newCount: Int)

    abstract fun createTextPaint(): Paint

    override fun draw(canvas: Canvas) = drawBadge(canvas)

    /** The reader page's name for [setCount]: the comments of the paragraph under the bubble. */
    fun setCommentCount(count: Int) = setCount(count)

    /** The reader page's name for [draw]. */
    fun drawTo(canvas: Canvas) = draw(canvas)

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

package pagedrawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The bookmark mark a reader page shows in its corner: [icon] drawn in the drawable's bounds. */
class BookmarkDrawable(val icon: Drawable?) : Drawable() {

    override fun draw(canvas: Canvas) {
        icon?.bounds = bounds
        icon?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        icon?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        icon?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/*
 * Draws a fixed text label over an icon stretched behind it, with both centered horizontally as
 * one block within the bounds. The intrinsic width is computed from the same terms that drawBadge
 * uses, so the drawable asks for exactly the block it paints. setCount is ignored.
 */
package ui.widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.TypedValue
import app.dispatch.FactoryInvoker
import badge.TextBadgeBase
import org.spongycastle.i18n.a

class IconTextDrawable(icon: Drawable?, color: Int, text: String) : TextBadgeBase() {
    private val icon: Drawable? = icon
    private val color: Int = color
    private val text: String = text
    private val topOffset: Int = a.n(4)
    private val gapBefore: Int = a.n(2)
    private val gapAfter: Int = a.n(2)
    private val textBounds = lazy { FactoryInvoker(26).invoke() as android.graphics.Rect }
    override fun drawBadge(canvas: Canvas) {
        val paint: Paint = createTextPaint()
        val textWidth: Float = paint.measureText(text)
        // Text width plus both gaps plus a.n(6); getIntrinsicWidth sums the same terms, so the two
        // must change together.
        val contentWidth: Float = gapBefore + textWidth + gapAfter + a.n(6)
        // icon and text are centered horizontally as one block
        val contentLeft: Float = (bounds.width() - contentWidth) / 2 + bounds.left
        val contentRight: Float = contentLeft + contentWidth
        // The icon spans the block's width and the bounds' height, minus topOffset at the top and
        // bottom.
        val contentTop: Int = bounds.top + topOffset
        val contentBottom: Int = bounds.bottom - topOffset
        if (icon != null) {
            icon.setBounds(contentLeft.toInt(), contentTop, contentRight.toInt(), contentBottom)
        }
        if (icon != null) {
            icon.draw(canvas)
        }
        // Centers the text within the block, then shifts it right by a.n(2); for example,
        // contentWidth 60, textWidth 40 and contentLeft 20 give 30 plus that shift.
        val textLeft: Float = (contentWidth - textWidth) / 2 + contentLeft + a.n(2)
        paint.getTextBounds(text, 0, text.length, textBounds.value)
        val textTop = (bounds.height() - textBounds.value.height()) / 2f
        val y = a.m(.5f) + textTop
        canvas.drawText(text, textLeft, bounds.bottom - y, paint)
    }

    override fun setCount(newCount: Int) {}

    override fun getIntrinsicHeight(): Int {
        // Falls back to the superclass height when there is no icon.
        return icon?.getIntrinsicHeight() ?: super.getIntrinsicHeight()
    }

    override fun getIntrinsicWidth(): Int {
        val w = (createTextPaint().measureText(text) + gapBefore + gapAfter).toInt()
        return a.n(6) + w;
    }

    override fun createTextPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9F, Resources.getSystem().displayMetrics)
        return paint
    }
}

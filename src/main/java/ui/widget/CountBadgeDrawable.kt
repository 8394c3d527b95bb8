/*
 * Draws a count badge: an inset icon as the background, with the count centered over it in 9sp
 * text. Values above 99 are capped as "99+". setCount stores the value and invalidates, so the
 * next drawBadge shows it.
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

class CountBadgeDrawable(icon: Drawable?, color: Int) : TextBadgeBase() {
    private var count = 0
    private val icon: Drawable? = icon
    private val color: Int = color
    private val paddingH: Int = a.n(4)
    private val paddingV: Int = a.n(1)
    private val textOffset: Int = a.n(2)
    /**
     * Created on the first draw and reused for every later measurement.
     */
    private val textBounds = lazy { FactoryInvoker(25).invoke() as android.graphics.Rect }

    override fun drawBadge(canvas: Canvas) {
        if (icon != null) {
            icon.setBounds(
                bounds.left + paddingV,
                bounds.top + paddingH,
                bounds.right - textOffset,
                bounds.bottom - paddingH)
        }
        if (icon != null) {
            icon.draw(canvas)
        }
        // counts above 99 are shown capped
        val text = if (count > 99) "99+" else java.lang.String.valueOf(count)
        createTextPaint().getTextBounds(text, 0, text.length, textBounds.value)
        val textWidth = createTextPaint().measureText(text)
        // Keeps the measured glyph height but swaps in the advance width, so centering uses the
        // full text width.
        textBounds.value.set(0, 0, textWidth.toInt(), textBounds.value.height())
        // With bounds 40 wide and text 10 wide, the text starts 15 from bounds.left.
        val textLeft = (bounds.width() - textBounds.value.width()) / 2f
        val textTop = (bounds.height() - textBounds.value.height()) / 2f
        val y = a.m(.5f) + textTop
        canvas.drawText(text, bounds.left + textLeft, bounds.bottom - y, createTextPaint())
    }

    override fun setCount(newCount: Int) {
        count = newCount
        invalidateSelf()
    }

    override fun createTextPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9F, Resources.getSystem().displayMetrics)
        return paint
    }
}

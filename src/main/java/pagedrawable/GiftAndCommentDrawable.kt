package pagedrawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.hotbuku.hotbuku.R
import render.layout.PageRenderer

/**
 * The block at a chapter's end that opens its comments: a rounded panel with the comment count
 * text ([commentText], measured into [textBounds]) in the body's colour, and the gift entry at its
 * right end ([giftBounds]).
 */
class GiftAndCommentDrawable(val context: Context, val layout: PageRenderer) : Drawable() {
    var commentCount = 0
    var commentText = ""
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var drawAlpha = 255
    val textBounds = Rect()
    private val panelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#14000000") }

    /** The gift entry, a square of the panel's height at its right end; set on each draw, in the page view's coordinates. */
    val giftBounds = RectF()
    private val giftIcon = context.getDrawable(R.drawable.ic_send_gift0)

    /** The panel's height: three times the text's, so the text sits in the middle with a line's room around it. */
    val drawableHeight: Float
        get() = textBounds.height() * 3f

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds)
        val radius = box.height() / 2f
        canvas.drawRoundRect(box, radius, radius, panelPaint)
        textPaint.color = layout.settings.theme.textColor()
        textPaint.alpha = Color.alpha(textPaint.color) * drawAlpha / 255
        textPaint.textSize = layout.settings.labelSize.toFloat()
        canvas.drawText(
            commentText,
            box.centerX() - textBounds.width() / 2f,
            box.centerY() + textBounds.height() / 2f,
            textPaint,
        )
        giftBounds.set(box.right - box.height(), box.top, box.right, box.bottom)
        giftIcon?.setBounds(giftBounds.left.toInt(), giftBounds.top.toInt(), giftBounds.right.toInt(), giftBounds.bottom.toInt())
        giftIcon?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        panelPaint.alpha = alpha
        drawAlpha = alpha
        giftIcon?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        panelPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/*
 * Prepares fixed sizes and reusable rectangles for a tag, plus a 12sp text paint that measures
 * label text fetched from the layout. The paint's initializer runs during construction and reads
 * the first two lazy label texts. The layout must therefore be able to answer append before this
 * object is built.
 */
package ui.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import app.sensor.ContinuationUtils
import badge.ActionFunction
import render.layout.PageRenderer

class TagMetrics(private val context: Context, private val layout: PageRenderer) : ActionFunction() {
    private var count: Int = 0
    /**
     * Each label is fetched from layout.append on first access, using indices 0 to 3.
     */
    private val firstLabel by lazy(i@{ return@i layout.append(0) })
    private val secondLabel by lazy(i@{ return@i layout.append(1) })
    private val firstLabelText by lazy(i@{  return@i layout.append(2) })
    private val secondLabelText by lazy(i@{ return@i layout.append(3) })

    private var text = ""

    private val minWidth = ContinuationUtils.dpToPx(40F)
    private val minHeight = ContinuationUtils.dpToPx(40F)

    private val iconSize = ContinuationUtils.dpToPx(20).toInt()
    private val marginLeft = ContinuationUtils.dpToPx(12f)
    private val marginTop = ContinuationUtils.dpToPx(12f)
    private val marginRight = ContinuationUtils.dpToPx(12f)

    private val maxWidth = ContinuationUtils.dpToPx(80).toInt()

    private val contentRectF = RectF()
    private val outerRectF = RectF()

    private val firstTextBounds = Rect()
    private val secondTextBounds = Rect()
    private val textBounds = Rect()

    /**
     * Declared after the lazy labels and text, so they already exist when this initializer reads
     * them.
     */
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = ContinuationUtils.spToPx(12F)
        getTextBounds(firstLabelText, 0, firstLabelText.length, firstTextBounds)
        getTextBounds(secondLabelText, 0, secondLabelText.length, secondTextBounds)

        if (count > 0) {
            getTextBounds(text, 0, text.length, textBounds)
        }
    }
}

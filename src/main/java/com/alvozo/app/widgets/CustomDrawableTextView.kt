package com.alvozo.app.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.roundToInt

/**
 * A text view whose compound drawables (a coin or voucher icon beside an amount) are drawn at the
 * height of one line of its text, whatever the drawable's own size.
 */
class CustomDrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val d = compoundDrawablesRelative
        if (d.any { it != null }) setSizedDrawables(d[0], d[1], d[2], d[3])
    }

    /** Puts [drawable] at the start of the text, sized to a line; null takes it away. */
    fun setDrawableLeft(drawable: Drawable?) {
        val d = compoundDrawablesRelative
        setSizedDrawables(drawable, d[1], d[2], d[3])
    }

    private fun setSizedDrawables(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        val size = lineHeight
        for (drawable in arrayOf(start, top, end, bottom)) {
            drawable ?: continue
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            val width = if (w > 0 && h > 0) (size * w.toFloat() / h).roundToInt() else size
            drawable.setBounds(0, 0, width, size)
        }
        setCompoundDrawablesRelative(start, top, end, bottom)
    }
}

/*
 * Inflates the auto_reading_line_view layout into itself when constructed and adds no behavior of
 * its own.
 */
package com.alvozo.app.ui.reader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.hotbuku.hotbuku.R

class AutoReadingLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {

    init {
        View.inflate(context, R.layout.auto_reading_line_view, this)
    }
}

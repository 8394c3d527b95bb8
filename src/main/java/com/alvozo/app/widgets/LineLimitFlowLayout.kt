package com.alvozo.app.widgets

import android.content.Context
import android.util.AttributeSet
import elritix.io.component.widget.FlowLayout

/**
 * The row of a book's tags in a list item: a [FlowLayout] held to one line, so tags that do not
 * fit beside the others are left out rather than wrapped.
 */
class LineLimitFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FlowLayout(context, attrs, defStyleAttr) {

    override val maxLines: Int get() = 1
}

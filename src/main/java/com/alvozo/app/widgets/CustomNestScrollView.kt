package com.alvozo.app.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** The profile page's scrolling body: a [NestedScrollView] that shows no overscroll glow. */
class CustomNestScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs) {

    init {
        overScrollMode = OVER_SCROLL_NEVER
    }
}

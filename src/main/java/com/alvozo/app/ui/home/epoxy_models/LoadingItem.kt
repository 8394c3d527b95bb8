/*
 * A FrameLayout with no behaviour of its own, built from the standard context, attributes and
 * style arguments.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LoadingItem(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr)

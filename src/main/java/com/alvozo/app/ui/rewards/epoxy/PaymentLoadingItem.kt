/*
 * An Epoxy model view with no props or children of its own: a plain FrameLayout sized to fill its
 * parent's width and height.
 */
package com.alvozo.app.ui.rewards.epoxy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size

@ModelView(autoLayout = Size.MATCH_WIDTH_MATCH_HEIGHT)
class PaymentLoadingItem @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)

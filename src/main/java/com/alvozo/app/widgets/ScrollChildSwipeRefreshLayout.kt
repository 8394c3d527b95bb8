package com.alvozo.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A [SwipeRefreshLayout] whose list is not its direct child: a pull starts a refresh only when
 * the view set by [setScollUpChild] cannot scroll further up.
 */
class ScrollChildSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    private var scrollUpChild: View? = null

    fun setScollUpChild(view: View?) {
        scrollUpChild = view
    }

    override fun canChildScrollUp(): Boolean {
        val child = scrollUpChild ?: return super.canChildScrollUp()
        return child.canScrollVertically(-1)
    }
}

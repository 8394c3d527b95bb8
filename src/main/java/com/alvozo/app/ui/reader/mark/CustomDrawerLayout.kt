/*
 * A DrawerLayout that, while intercept is set, takes a touch only if its own logic wants it and
 * the touch lies right of the drawer child or in the right edge strip.
 */
package com.alvozo.app.ui.reader.mark

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawerLayout constructor(context: Context, attrs: AttributeSet?) : DrawerLayout(context, attrs) {

    var intercept = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Child 1 is taken as the drawer, so the layout needs at least two children.
        val drawerView = getChildAt(1)
        val config = ViewConfiguration.get(context)
        val leftBoundary = config.scaledTouchSlop * 2
        // The strip is twice the touch slop wide: with a slop of 8 px and a width of 1080, it
        // covers x ≥ 1064.
        val rightBoundary = width - leftBoundary

        if (intercept) {
            // Only intercept touches right of the drawer view or near the right edge
            val disallowForChild = ev.x >= drawerView.right || ev.x >= rightBoundary
            val eventHandled = super.onInterceptTouchEvent(ev)

            return disallowForChild && eventHandled
        } else {
            return super.onInterceptTouchEvent(ev)
        }
    }
}

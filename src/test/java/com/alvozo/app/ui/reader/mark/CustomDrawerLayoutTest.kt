/*
 * Builds a 1000 by 1000 CustomDrawerLayout with a 400-wide start drawer, opens the drawer without
 * animation, then checks that a down event right of the drawer is intercepted and one inside it is
 * not.
 */
package com.alvozo.app.ui.reader.mark

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomDrawerLayoutTest {

    private fun openDrawer(): CustomDrawerLayout {
        val layout = CustomDrawerLayout(RuntimeEnvironment.getApplication(), null)
        layout.addView(View(layout.context), DrawerLayout.LayoutParams(1000, 1000))
        // The drawer's 400 width puts its open edge at x 400, which the test's 200 and 700 fall
        // either side of.
        layout.addView(View(layout.context), DrawerLayout.LayoutParams(400, 1000, Gravity.START))
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        layout.layout(0, 0, 1000, 1000)
        layout.openDrawer(Gravity.START, false)
        layout.computeScroll()
        // A second layout pass places the open drawer at its open position before any touch
        // arrives.
        layout.layout(0, 0, 1000, 1000)
        return layout
    }

    private fun down(x: Float) = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 500f, 0)

    @Test
    fun takesTouchesRightOfTheOpenDrawerOnly() {
        val layout = openDrawer()
        assertTrue(layout.onInterceptTouchEvent(down(700f)))
        // A fresh layout, so the first down leaves no touch state behind.
        assertFalse(openDrawer().onInterceptTouchEvent(down(200f)))
    }
}

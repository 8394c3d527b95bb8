package com.moloco.sdk.internal.publisher

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.dialog.AutoDismissDialogFragment
import kotlin.jvm.internal.Ref

/**
 * The app's touch listener under a short name; [kind] 1 is the auto-dismiss popup at the top of
 * the screen: where a touch goes down is kept in [downX] and [downY], and a swipe upwards past the
 * touch slop when it lifts slides the popup out through the top.
 */
class u_2(
    private val downX: Ref.IntRef,
    private val kind: Int,
    private val downY: Ref.IntRef,
    private val target: Any,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val dialog = target as AutoDismissDialogFragment
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.rawX.toInt()
                downY.element = event.rawY.toInt()
            }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (downY.element - event.rawY.toInt() > slop) dialog.animateOut(view, -view.height.toFloat())
            }
        }
        return true
    }
}

package com.alvozo.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Clicks of a message row: kind 0 (the whole row) hands the message to the row's listener, any
 * other kind (the more button) hands the message and the clicked view to its action listener.
 */
class PresenterAction(private val item: NotificationItem, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> item.listener?.invoke(item.message)
            else -> item.actionListener?.invoke(item.message, view)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

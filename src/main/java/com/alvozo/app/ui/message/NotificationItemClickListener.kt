/*
 * Routes a row click by direction: 0 calls the item's listener with the message, and any other
 * value calls actionListener with the message and the clicked view. A null callback is skipped,
 * while a null view throws.
 */
package com.alvozo.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationItemClickListener(private val item: NotificationItem, private val direction: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(direction){
            0-> {
                item.listener?.invoke(item.message)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else->{
                item.actionListener?.invoke(item.message, v!!)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}

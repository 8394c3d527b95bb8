package com.alvozo.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// 点击事件处理类
class BookItemClickListener(private val item: NotificationBookItem, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 fires the message callback and 1 the action callback with the clicked view, both
        // tracked. Any other type goes to onMessageMoreClick without tracking.
        when (type) {
            0 -> {
                item.listener?.invoke(item.message) // 消息点击回调
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                item.actionListener?.invoke(item.message, item.message.moreParam?.url ?: "") // 自定义操作回调
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> NotificationBookItem.onMessageMoreClick(item, v)
        }
    }
}

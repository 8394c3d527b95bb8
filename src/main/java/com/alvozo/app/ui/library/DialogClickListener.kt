/*
 * One listener class serves two kinds of target, chosen by type. Codes 0 to 2 act on a
 * WelfareDialogFragment's checkbox row, cancel button and delete button, and any other code calls
 * a LibraryRecommendItem's callback. Every branch casts context unchecked, so a wrong pairing of
 * context and type throws ClassCastException on the first click.
 */
package com.alvozo.app.ui.library

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 书架弹窗按钮与推荐书籍的点击事件
 */
class DialogClickListener(private val context: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val targetDialog = context as WelfareDialogFragment
                // 切换复选框状态
                targetDialog.binding!!.checkBox.isChecked = targetDialog.binding!!.checkBox.isChecked.not()
            }
            1 -> {
                val targetDialog = context as WelfareDialogFragment
                targetDialog.dismiss()
            }
            2 -> {
                val targetDialog = context as WelfareDialogFragment
                // 执行删除操作
                targetDialog.onConfirm(targetDialog.binding!!.checkBox.isChecked)
                targetDialog.dismiss()
            }
            else -> {
                val targetItem = context as LibraryRecommendItem
                targetItem.callback?.invoke(targetItem.book, targetItem.recommend)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

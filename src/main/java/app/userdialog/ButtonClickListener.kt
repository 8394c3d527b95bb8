/*
 * Handles the two buttons of ActionDetailDialog. Code 0 closes the dialog and runs its cancel
 * listener; any other code closes it, logs a popup click and runs its confirm listener.
 */
package app.userdialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.analytics.SensorsAnalytics
import app.locator.ServiceLocator

/**
 * キャンセル・確認ボタンクリックリスナー。
 */
 class ButtonClickListener(private val dialog: ActionDetailDialog, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0 -> {

                dialog.dismiss()

                // cancelListener must be set before the click, or the !! throws
                // NullPointerException after the dialog has already closed.
                dialog.cancelListener!!.onClick(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
            else -> {
                dialog.dismiss()

                val detail = dialog.detail
                // When no detail was bound, the click log is skipped but the confirm listener
                // still runs.
                detail?.let {
                    //クリックログ
                    SensorsAnalytics.trackPopupClick(it.id.toString(), "2", it.popPosition, it.eventId, it.groupId, ServiceLocator.getStoreUserId())

                }

                dialog.confirmListener!!.onClick(view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }
}

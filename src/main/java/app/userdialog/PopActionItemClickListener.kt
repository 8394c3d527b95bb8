/*
 * Opens the reader for the tapped book in Type4Dialog's list, logs the click with the popup's
 * detail, and then closes the dialog, in that order.
 */
package app.userdialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alvozo.app.view.actiondialog.DialogType4.ExitDialogUserActionPopActionDetailAdapter
import com.xm.analytics.SensorsAnalytics
import app.locator.ServiceLocator
import navigation.BookNavigator
import app.useraction.UserActionPopActionDetail

class PopActionItemClickListener (
    private val dialog: Type4Dialog,
    private val adapter: ExitDialogUserActionPopActionDetailAdapter,
    private val detail: UserActionPopActionDetail
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The book id comes from the adapter given at construction, not from the adapter
        // parameter. getItemId returns a Long, which toInt truncates to its low 32 bits.
        BookNavigator.openReader(
            dialog.context,
            this.adapter.getItemId(position).toInt(),
            0,
            "popup"
        )
        //クリックログ
        SensorsAnalytics.trackPopupClick(
            detail.id.toString(),
            "1",
            detail.popPosition,
            detail.eventId,
            detail.groupId, ServiceLocator.getStoreUserId()
        )
        // Dismissal comes last, after dialog.context has been used to open the reader.
        dialog.dismiss()
    }
}

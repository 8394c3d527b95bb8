package app.userdialog

import android.view.View
import app.locator.ServiceLocator
import com.bytedance.sdk.openadsdk.activity.single.a
import com.xm.analytics.SensorsAnalytics

/**
 * The buttons of the button popups (types 1 and 2): action 0 cancels, 1 (the check button) and 2
 * (a tap on the cover) run the popup's action. Each dismisses the popup first; the action is
 * reported as a popup click.
 */
class TypeOneClickListener(private val dialog: ActionTypeDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        if (action == 0) {
            (dialog.adConfig as a?)?.onClick(view)
            return
        }
        dialog.detail?.let {
            SensorsAnalytics.trackPopupClick(
                it.id.toString(), "2", it.popPosition, it.eventId, it.groupId, ServiceLocator.getStoreUserId()
            )
        }
        (dialog.adapter as a?)?.onClick(view)
    }
}

/** The type 2 popup's buttons do what type 1's do. */
typealias TypeTwoClickListener = TypeOneClickListener

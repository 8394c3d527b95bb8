package app.userdialog

import com.bytedance.sdk.openadsdk.activity.single.a
import dialogs.ActionPopup

/** The detail popup (type 5): its cancel button closes, its confirm button runs the action. */
interface ActionDetailView : ActionPopup {
    fun setConfirmListener(confirmListener: a)
    fun setCancelListener(cancelListener: a)

    override fun setAdConfig(adConfig: a) = setCancelListener(adConfig)
    override fun setAdapter(adapter: a) = setConfirmListener(adapter)
}

package app.userdialog

import com.bytedance.sdk.openadsdk.activity.single.a
import dialogs.ActionPopup

/** The pick-books popup (type 6): the close callback and the action callback under its names. */
interface ActionSixCallback : ActionPopup {
    fun onActivityCallback(activityCallback: a)
    fun setActivityCallback(activityCallback: a)

    override fun setAdConfig(adConfig: a) = onActivityCallback(adConfig)
    override fun setAdapter(adapter: a) = setActivityCallback(adapter)
    override fun trackPage(page: String) {}
}

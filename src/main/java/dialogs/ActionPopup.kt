package dialogs

import app.useraction.UserActionPopActionDetail
import com.alvozo.app.DismissDispatcher
import com.bytedance.sdk.openadsdk.activity.single.a

/**
 * A server-driven action popup as ActionDialogDelegateFragment shows it: the page it shows on, its
 * close and action callbacks, the detail it shows and its dismiss listener. The popups implement
 * it under their own names (trackPage, setAdConfig for close, setAdapter for the action,
 * bindDetail, setDismissListener); the first block hands on to those.
 */
interface ActionPopup {
    fun setPage(page: String) = trackPage(page)
    fun setOnCloseListener(listener: a) = setAdConfig(listener)
    fun setOnActionListener(listener: a) = setAdapter(listener)
    fun setDetail(detail: UserActionPopActionDetail) = bindDetail(detail)
    fun setOnDismissListener(listener: DismissDispatcher) = setDismissListener(listener)
    fun show()

    fun trackPage(page: String)
    fun setAdConfig(adConfig: a) {}
    fun setAdapter(adapter: a) {}
    fun bindDetail(detail: UserActionPopActionDetail) {}
    fun setDismissListener(dismissListener: DismissDispatcher)
}

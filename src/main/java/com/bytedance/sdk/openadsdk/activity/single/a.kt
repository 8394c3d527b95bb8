package com.bytedance.sdk.openadsdk.activity.single

import android.view.View
import app.navigation.UriRouter
import app.useraction.UserActionPopActionDetail
import com.alvozo.app.ActionDialogDelegateFragment

/**
 * The action popups' button callbacks, by kind. 1 (the popup closed; first the trigger, second
 * the page, third the delegate fragment): closing the popup an exit trigger showed goes on with
 * the exit. 2 (the action; first the delegate fragment, second the popup's detail): opens the
 * detail's action link.
 */
class a(private val first: Any?, private val kind: Int, private val second: Any?, private val third: Any?) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val trigger = first as String
                val fragment = third as ActionDialogDelegateFragment
                if (trigger.startsWith("exit")) {
                    fragment.activity?.finish()
                }
            }
            2 -> {
                val fragment = first as ActionDialogDelegateFragment
                val detail = second as UserActionPopActionDetail
                val context = fragment.context ?: return
                if (detail.action.isNotBlank()) {
                    UriRouter().openUrlWithSource(context, detail.action, "popup")
                }
            }
        }
    }
}

package app.genre.filter

import android.view.View
import messagebar.MessageBar

/**
 * A library internal that sat in ClickListenerDispatcher (its kind 16): a message bar's action
 * click, which runs the action and then dismisses the bar through the bar's own dismiss dispatch.
 * Nothing in the app builds a dispatcher of that kind, so this file stays out of the build.
 */
class ClickListenerDispatcherInternals(val kind: Int, val target: Any?, val argument: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            16 -> {
                val messageBar = target as MessageBar
                val onTrigger = argument as View.OnClickListener

                // The caller's listener runs before the bar is dismissed with 1.
                onTrigger.onClick(view)
                messageBar.dispatchDismiss(1)
            }

        }
    }
}

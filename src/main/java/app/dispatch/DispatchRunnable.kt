package app.dispatch

import android.view.ViewGroup
import androidx.fragment.app.strictmode.Violation
import menu.MenuPanel

/**
 * A posted step: a fragment strict-mode violation under penalty death, rethrown on the main
 * thread (target is the fragment's name); or, with 17, a panel taken off the page once its button
 * was tapped.
 */
class DispatchRunnable(val target: Any, val argument: Any) : Runnable {
    override fun run() {
        if (argument is Violation) {
            throw argument
        }
        val view = (target as MenuPanel).getView()
        (view.parent as ViewGroup?)?.removeView(view)
    }
}

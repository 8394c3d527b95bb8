/*
 * Runs one action the page asked for, on the main thread, chosen by index: JsBridge posts 0 for
 * login, 1 for the app market, 2 for the context menu and 3 for close. The login, menu and close
 * branches read bridge.presenter when they run and cast its delegate to ExternalWebFragment.
 */
package bridge

import androidx.compose.runtime.MultiLambda
import com.alvozo.app.ui.ranking.RankingCallback
import com.alvozo.app.ui.web.ExternalWebFragment
import com.alvozo.app.ui.web.MenuDialog
import com.alvozo.app.ui.login.LoginActivity

// index: 0 = login, 1 = open app market, 2 = show context menu, otherwise close the page.
class BridgeActionRunnable(val bridge: JsBridge, val index: Int) : Runnable {
    override fun run() {
        when (this.index) {
            0 -> {
                val holder = bridge.presenter
                if (holder != null) {
                    val fragment = holder.delegate as ExternalWebFragment
                    val context = fragment.requireContext()
                    // The login result comes back to the fragment's onActivityResult under request
                    // code 100, and source_page marks the request as coming from the web page.
                    val intent = LoginActivity.intent(context)
                    intent.putExtra("source_page", "h5")
                    fragment.startActivityForResult(intent, 100)
                }
            }
            1 -> {
                bridge.presenter!!
            }
            2 -> {
                val holder2 = bridge.presenter!!
                val fragment2 = holder2.delegate as ExternalWebFragment
                val menuDialog = MenuDialog()
                menuDialog.onBundleCallback = MultiLambda(25, fragment2, menuDialog)
                menuDialog.menuCallback = RankingCallback(fragment2, 3)
                val fragmentManager = fragment2.childFragmentManager
                // Because the dialog is shown on the child fragment manager, it belongs to the web
                // fragment rather than the activity.
                menuDialog.show(fragmentManager, null)
            }
            else -> {
                (bridge.presenter!!.delegate as ExternalWebFragment).requireActivity().finish()
            }
        }
    }
}

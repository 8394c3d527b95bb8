/*
 * Handles taps on the mine screen. Operation taps open the operation's url through Router with
 * source "mine", record an analytics event when the open succeeds and otherwise start the login
 * screen. List item taps open the deep link of a MotionMenu item and ignore other item types.
 */
package com.alvozo.app.ui.mine

import android.view.View
import app.navigation.Router
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alvozo.app.ui.login.LoginActivity
import com.elritix.domain.model.ActOperation
import com.xm.analytics.SensorsAnalytics
import app.model.MotionMenu
import app.locator.ServiceLocator
import xs.ActionListener

class MineItemClickHandler(
    private val fragment: MineFragment,
    private val pos: Int
) : ActionListener, BaseQuickAdapter.OnItemClickListener {

    override fun onOperationClicked(
        operationRef: Int,
        operation: Any?
    ) {
        // Requires operation to be a non-null ActOperation; anything else makes the cast throw.
        val success = Router().openUrlWithSource(
            fragment.requireContext(),
            (operation as ActOperation).url,
            "mine"
        )
        // The analytics event is sent only when Router reports that the url was opened, using the
        // operation's id, popPosition, eventId, groupId and the stored user id.
        if (success) {
            operation.let { operation ->
                SensorsAnalytics.trackBannerClick(
                    operation.id.toString(),
                    operation.popPosition.toString(),
                    operation.eventId,
                    operation.groupId.toString(),
                    ServiceLocator.getStoreUserId()
                )
            }
        }
        // A failed open falls back to the login screen, tagged with the source page so it is known
        // where the login started.
        if (!success) {
            val intent =
                LoginActivity.updatePushProfile(
                    fragment.requireContext()
                )
            intent.putExtra("source_page", "mine")
            fragment.startActivity(intent)
        }
    }

    override fun onItemClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {

        when (pos) {
            1 -> {
                // i is the adapter position; items that are not MotionMenu are ignored without any
                // action.
                val itemData = quickAdapter.getData()[i]
                if (itemData is MotionMenu) {
                    Router().openUrlWithSource(fragment.requireContext(), itemData.deepLink, "mine")
                }
            }

            else -> {
                val itemData = quickAdapter.getData()[i]
                if (itemData is MotionMenu) {
                    Router().openUrlWithSource(fragment.requireContext(), itemData.deepLink, "mine")
                }
            }
        }

    }
}

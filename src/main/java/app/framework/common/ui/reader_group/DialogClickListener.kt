/*
 * Handles a dialog button click according to mode. Modes 0 and 1 act on a ReaderGroupFragment and
 * then pass the dialog and button index to the auto-track helper. Any other mode hands the dialog
 * and button index to a static method on NativeAdPresenter.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.vungle.ads.internal.presenter.NativeAdPresenter

class DialogClickListener(
    val target: Any,
    val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val fragment = target as ReaderGroupFragment
                ReaderGroupFragment.textSelectionRange
                if (!fragment.isReady()) {
                    fragment.exitReader()
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }

            1 -> {
                val fragment = target as ReaderGroupFragment
                // Mode 1 marks the fragment initialized, publishes true through its reader view
                // model and switches the state helper to loading before the click is tracked.
                fragment.isInitialized = true
                fragment.getReaderViewModel().publishState(true)
                fragment.mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }

            else -> {
                val presenter = target as NativeAdPresenter
                NativeAdPresenter.a(presenter, dialog, which)
            }
        }
    }
}

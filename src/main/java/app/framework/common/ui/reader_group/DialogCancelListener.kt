/*
 * Handles a dialog cancel according to mode. Mode 0 treats the listener as a ReaderGroupFragment
 * and leaves the reader when the fragment is not ready. Any other mode casts the listener and
 * calls its cancel().
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import android.view.View

class DialogCancelListener(
    val listener: View.OnCreateContextMenuListener,
    val mode: Int,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                val fragment = listener as ReaderGroupFragment
                ReaderGroupFragment.textSelectionRange
                if (!fragment.isReady()) {
                    fragment.exitReader()
                }
            }

            else -> {
                (listener as com.facebook.internal.v0_2)
                listener.cancel()
            }
        }
    }
}

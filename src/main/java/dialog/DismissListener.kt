package dialog

import android.content.DialogInterface
import java.util.Timer

/** The ad dialog dismissed: its timer stops and the dialog's dismiss callback runs. */
class DismissListener(private val timer: Timer, private val dialog: AdDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        timer.cancel()
        dialog.dismissCallback?.invoke()
    }
}

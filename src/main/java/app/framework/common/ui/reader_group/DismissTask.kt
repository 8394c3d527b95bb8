package app.framework.common.ui.reader_group

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import java.util.TimerTask

/** A timer's end: [kind] 1 dismisses the dialog (on the main thread) if it still shows. */
class DismissTask(private val dialog: Dialog, private val kind: Int) : TimerTask() {
    override fun run() {
        Handler(Looper.getMainLooper()).post {
            if (kind == 1 && dialog.isShowing) dialog.dismiss()
        }
    }
}

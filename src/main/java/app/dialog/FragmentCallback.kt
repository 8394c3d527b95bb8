package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * The auto-dismiss popup's key listener: the popup is not cancelable and leaves the screen below
 * it usable, so the back key goes on to that screen's activity while the popup stays.
 */
class FragmentCallback(private val dialog: AutoDismissDialogFragment) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) dialog.activity?.onBackPressedDispatcher?.onBackPressed()
        return true
    }
}

/*
 * Wraps a given view in a DefaultDialog-styled dialog that is 70% of the screen wide and closes on
 * an outside touch. show() displays only while the passed context is an Activity that is not
 * finishing. Both show and dismiss catch exceptions, so none propagate from them.
 */
package app.userdialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.hotbuku.hotbuku.R
import app.ui.DialogLayoutListener

class ViewDialog(context: Context, val rootView: View) : Dialog(context, R.style.DefaultDialog) {
    val cancelable: Boolean = true
    val contentView: View = rootView

    // The context passed in; Dialog.getContext() returns a themed wrapper instead
    val hostContext: Context = context
    var mode = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        var layoutParams: WindowManager.LayoutParams
        super.onCreate(savedInstanceState)
        val view = contentView
        setContentView(view)
        view.apply {
            viewTreeObserver.addOnGlobalLayoutListener(DialogLayoutListener(this@ViewDialog, 2))
        }
        val screenWidth = context.resources.displayMetrics.widthPixels
        val win = window
        if (win != null) {
            layoutParams = win.attributes
            if (screenWidth > 0) {
                // A 1080-pixel-wide screen gives a width of 756; with a reported width of 0, the
                // window keeps its default width.
                layoutParams.width = (screenWidth * 0.7).toInt()
            }
            win.attributes = layoutParams
        }
        setCanceledOnTouchOutside(cancelable)
    }

    override fun show() {
        val activity = hostContext
        // Any other context, including a non-Activity one, makes show() do nothing and report
        // nothing.
        if (activity is Activity && !activity.isFinishing) {
            try {
                super.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun dismiss() {
        // Exceptions here are swallowed without being printed, unlike in show().
        try {
            super.dismiss()
        } catch (ex: Exception) {
        }
    }
}

package app.ui

import android.view.ViewTreeObserver
import android.view.WindowManager
import app.userdialog.ViewDialog

/**
 * Watches a popup's content as it lays out (kind 2: a ViewDialog's): content taller than
 * [MAX_HEIGHT] of the screen gets a window that high, so that a tall picture never pushes the
 * popup's buttons off the screen; shorter content keeps the window wrapping it.
 */
class DialogLayoutListener(val dialog: ViewDialog, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val window = dialog.window ?: return
        val maxHeight = (dialog.context.resources.displayMetrics.heightPixels * MAX_HEIGHT).toInt()
        val params = window.attributes
        val contentHeight = dialog.contentView.height
        // Held to maxHeight, the content fills the window: it stays held while it is that tall
        val held = params.height == maxHeight && contentHeight >= maxHeight
        val height = if (contentHeight > maxHeight || held) maxHeight else WindowManager.LayoutParams.WRAP_CONTENT
        if (params.height != height) {
            params.height = height
            window.attributes = params
        }
    }

    private companion object {
        const val MAX_HEIGHT = 0.8f
    }
}

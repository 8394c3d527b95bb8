package sheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps a sheet that reaches the top of the screen clear of the status bar: while the sheet's
 * top is above the status bar's bottom, its top padding makes up the difference.
 */
class EdgeInsetsCallback(val sheetView: View, val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    var window: Window? = null
        private set

    fun setWindow(window: Window?) {
        this.window = window
        setPaddingForPosition(sheetView)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = setPaddingForPosition(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = setPaddingForPosition(bottomSheet)

    private fun setPaddingForPosition(sheet: View) {
        val statusBarBottom = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val top = if (sheet.top < statusBarBottom) statusBarBottom - sheet.top else 0
        sheet.setPadding(sheet.paddingLeft, top, sheet.paddingRight, sheet.paddingBottom)
    }
}

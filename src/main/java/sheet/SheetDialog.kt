package sheet

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet dialog that keeps the one insets callback its window-insets listener
 * registers on the sheet's behavior ([insetsCallback]); [sheetView] is the sheet.
 */
open class SheetDialog(context: Context) : BottomSheetDialog(context) {
    var insetsCallback: EdgeInsetsCallback? = null

    val sheetView: View
        get() = findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
}

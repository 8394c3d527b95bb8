package com.alvozo.app

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateListener(
    val behavior: BottomSheetBehavior<*>,
    val fragment: BaseBottomSheetFragment<*>
) : cc.c() {

    override fun b(bottomSheet: View) {}

    // Collapsing the sheet hides it and dismisses the fragment
    override fun c(newState: Int, bottomSheet: View) {
        // Every other state, including dragging and settling, is ignored; only a collapse closes
        // the sheet.
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                fragment.dismiss()
            }

            else -> {}
        }
    }

}

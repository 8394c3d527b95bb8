/*
 * Closes a BaseBottomSheetFragment once its sheet collapses; the fragment sets a peek height of 0
 * and registers one of these per onStart.
 */
package com.alvozo.app

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateListener(
    val behavior: BottomSheetBehavior<*>,
    val fragment: BaseBottomSheetFragment<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    // Collapsing the sheet hides it and dismisses the fragment
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Every other state, such as dragging or settling, is ignored.
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                fragment.dismiss()
            }

            else -> {}
        }
    }

}

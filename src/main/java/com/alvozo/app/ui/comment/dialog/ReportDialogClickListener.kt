/*
 * Handles clicks for both report-dialog buttons. Action 0 just dismisses the dialog. Any other
 * action requires a checked reason, turns its button id into a reason code through reasonMap (100
 * when the id is unmapped), passes that code to onReportSelected and dismisses.
 */
package com.alvozo.app.ui.comment.dialog

import android.view.View
import com.bumptech.glide.c

class ReportDialogClickListener(
    val dialog: ReportDialogFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // RadioGroup reports -1 when nothing is checked, so this catches having no
                // selection.
                if (dialog.mBinding.typeGroup.checkedRadioButtonId <= 0)
                    c.O(dialog.requireContext(), "Please select your issue")
                else {
                    dialog.onReportSelected?.invoke(
                        dialog.reasonMap[dialog.mBinding.typeGroup.checkedRadioButtonId]
                            ?: 100
                    )
                    dialog.dismiss()
                }
            }
        }
    }
}

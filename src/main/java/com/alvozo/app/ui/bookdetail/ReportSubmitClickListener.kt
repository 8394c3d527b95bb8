/*
 * Handles the two buttons of `BookReportDialog`: kind 0 simply closes it, and any other kind
 * submits. Submitting checks that a reason is selected and hands the result to one of the dialog's
 * two optional callbacks before dismissing.
 */
package com.alvozo.app.ui.bookdetail

import android.view.View
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReportSubmitClickListener(val dialog: BookReportDialog, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // `RadioGroup` reports -1 when nothing is checked, so this catches a missing
                // selection; the dialog stays open and a prompt is shown.
                if (dialog.mBinding.typeGroup.checkedRadioButtonId <= 0) {
                    com.bumptech.glide.c.O(dialog.requireContext(), "Please select your issue")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    // In chapter-report mode the checked id maps to an int type, defaulting to 1;
                    // otherwise it maps to an issue string, defaulting to the first report content
                    // string.
                    if (dialog.hideOtherIssues.value) {
                        dialog.readerGroup?.invoke(
                            dialog._reportChapterType[dialog.mBinding.typeGroup.checkedRadioButtonId] ?: 1
                        )
                    } else {
                        dialog.listener?.invoke(
                            dialog._issueType[dialog.mBinding.typeGroup.checkedRadioButtonId]
                                ?: dialog.getString(R.string.book_report_content1)
                        )
                    }
                    // The dialog is dismissed even when the relevant callback is null.
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }
}

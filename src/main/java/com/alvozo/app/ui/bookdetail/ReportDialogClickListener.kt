/*
 * Handles the report sheet's two buttons by action. Action 0 dismisses the sheet, and any other
 * value opens a ChapterReportDialog inside it. Both branches then report the click to
 * SensorsDataAutoTrackHelper.
 */
package com.alvozo.app.ui.bookdetail

import android.os.Bundle
import android.view.View

import app.framework.common.ui.reader_group.LoginGatedStringAction

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReportDialogClickListener(
    @JvmField val dialog: BookReportDialogFragment,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                this.dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                val fragment = this.dialog
                // The flag is passed as false in the arguments. Showing the dialog through
                // childFragmentManager ties its lifecycle to the report sheet's.
                val reportDialog = ChapterReportDialog().apply {
                    arguments = Bundle().apply { putBoolean("is_report_chapter", false) }
                    listener = LoginGatedStringAction(fragment, 2)
                }
                reportDialog.show(fragment.childFragmentManager, null)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}

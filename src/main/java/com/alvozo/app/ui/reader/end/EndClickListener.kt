/*
 * Handles clicks on the end page for the given fragment. The type fixed at construction picks the
 * path, and both paths report the click through SensorsDataAutoTrackHelper.
 */
package com.alvozo.app.ui.reader.end

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Type 0 closes the end page; any other type reloads the book.
class EndClickListener : View.OnClickListener {
    val fragment: EndFragment
    val type: Int
    constructor(endFragment: EndFragment, i: Int) {
        this.type = i
        this.fragment = endFragment
    }
    override fun onClick(view: View) {
        if (this.type != 0) {
            this.fragment.getEndViewModel().fetchBook()
            // Showing loading here replaces the error view until the book stream emits again and
            // the fragment shows content.
            this.fragment.mStateHelper.showLoading()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        } else {
            // The cast assumes the host is EndActivity; any other host throws ClassCastException.
            val endActivity = this.fragment.requireActivity() as EndActivity
            endActivity.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}

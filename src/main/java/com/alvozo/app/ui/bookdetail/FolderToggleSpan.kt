/*
 * Makes the fold arrow of a FolderTextView clickable: a click flips expanded, mirrors the new
 * state on the intro item's arrow and redraws.
 */
package com.alvozo.app.ui.bookdetail

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.alvozo.app.ui.bookdetail.epoxy_models.DetailBookIntroItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import holder.ValueHolder

class FolderToggleSpan(
    private val view: FolderTextView
) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.expanded = !view.expanded
        val folded = view.expanded
        val listener = view.modelItem
        if (listener != null) {
            ((listener as ValueHolder).value as DetailBookIntroItem).binding.bookDetailDescArrow.isSelected = folded
        }
        // Clearing textMeasured makes the view measure its text again for the new state before the
        // redraw.
        view.textMeasured = false
        view.invalidate()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    /**
     * Skipping the superclass call leaves off the link color as well as the underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

/*
 * Returns a value chosen by caseIndex. Case 0 reads the "is_folder_book" flag from a
 * BookInfoDialog's arguments. Any other index builds a GuideParameter that highlights the View
 * held in a Ref.ObjectRef. The holder must match the case, or the cast throws ClassCastException.
 */
package com.alvozo.app.ui.library

import android.view.View
import com.hotbuku.hotbuku.R
import app.sensor.ContinuationUtils
import group.deny.highlight.shape.RectShape
import guide.GuideConstraint
import guide.GuideParameter
import layout.MarginOffset
import kotlin.jvm.internal.Ref

class LibraryLazyProvider(
    val holder: Any,
    val caseIndex: Int,
) : functions.ZeroArgFunction {

    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                // Missing arguments and a missing key both give false.
                val isFolderBook = (holder as BookInfoDialog)
                    .arguments?.getBoolean("is_folder_book", false) ?: false
                isFolderBook
            }

            else -> {
                // guide shown over the drag target
                val editModeOverlayTarget = holder as Ref.ObjectRef<*>
                GuideParameter()
                    .apply {
                        // The ref's element is read when invoke runs, so whatever view it holds at
                        // that moment is highlighted; it must be a View.
                        highLightView = editModeOverlayTarget.element as View
                        layoutId = R.layout.layout_library_drag_long_click_guide
                        // Corner sizes and offsets go through ContinuationUtils.dpToPx, so they scale with
                        // screen density.
                        highlightShape = RectShape(
                            ContinuationUtils.dpToPx(8f),
                            ContinuationUtils.dpToPx(8f),
                            0f
                        )
                        yOffset = ContinuationUtils.dpToPx(2.5f)
                        xOffset = ContinuationUtils.dpToPx(1.5f)
                        // The guide is placed below the target and aligned to its start edge.
                        val guideConstraints = GuideConstraint.BELOW.combine(GuideConstraint.ALIGN_START)
                        // Clearing first leaves exactly these constraints instead of adding them
                        // to whatever the list already held.
                        constraints.clear()
                        constraints.addAll(guideConstraints)
                        // Only the second value goes through dpToPx, and toInt truncates it; the
                        // last value, 13, is passed as a raw number.
                        marginOffset = MarginOffset(
                            0,
                            ContinuationUtils.dpToPx(4f).toInt(),
                            0,
                            13
                        )
                    }
            }
        }
    }
}

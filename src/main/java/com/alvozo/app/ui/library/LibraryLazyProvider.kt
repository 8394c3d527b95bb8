package com.alvozo.app.ui.library

import android.view.View
import com.hotbuku.hotbuku.R
import display.Dimensions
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
            // When arguments are missing or lack the key, the value defaults to false.
            0 -> {
                val isFolderBook = (holder as BookInfoDialog)
                    .arguments?.getBoolean("is_folder_book", false) ?: false
                isFolderBook
            }

            else -> {
                // guide shown over the drag target
                val editModeOverlayTarget = holder as Ref.ObjectRef<*>
                GuideParameter()
                    .apply {
                        highLightView = editModeOverlayTarget.element as View
                        layoutId = R.layout.layout_library_drag_long_click_guide
                        // Corner sizes and offsets go through Dimensions.dp, so they scale with
                        // screen density.
                        highlightShape = RectShape(
                            Dimensions.dp(8f),
                            Dimensions.dp(8f),
                            0f
                        )
                        yOffset = Dimensions.dp(2.5f)
                        xOffset = Dimensions.dp(1.5f)
                        val guideConstraints = GuideConstraint.BELOW.combine(GuideConstraint.ALIGN_START)
                        // Clearing first keeps repeated builds from adding the constraints again.
                        constraints.clear()
                        constraints.addAll(guideConstraints)
                        marginOffset = MarginOffset(
                            0,
                            Dimensions.dp(4f).toInt(),
                            0,
                            13
                        )
                    }
            }
        }
    }
}

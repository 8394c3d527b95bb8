/*
 * Builds the HighlightConfig for a guide highlight, pairing highLightView with tipsView under the
 * base constraints combined with anchor. kind only picks the margin offset: top 3dp and end -2dp
 * for kinds 0 to 3, and top -5dp and end -32dp for any other kind.
 */
package com.alvozo.app.ui.bookdetail

import android.view.View
import functions.ZeroArgFunction
import highlight.HighlightConfig
import highlight.HighlightConstraints
import margin.OffsetMargins
import app.sensor.ContinuationUtils

class GuideHighlightFactory(
    val highLightView: View,
    val tipsView: View?,
    val kind: Int
) : ZeroArgFunction {
    override fun invoke(): Any {
        when (kind) {
            0, 1, 2, 3 -> {
                return HighlightConfig().apply {
                    setHighLightView(highLightView)
                    // tipsView is nullable in the constructor but asserted here, so a null tips
                    // view throws NullPointerException when invoke runs.
                    setTipsView(tipsView!!)
                    setBtnConstraints(HighlightConstraints.base.combine(HighlightConstraints.anchor))
                    // The dp values go through ContinuationUtils.dpToPx and are then truncated to
                    // Int by toInt().
                    setMarginOffset(
                        OffsetMargins(
                        top = ContinuationUtils.dpToPx(+3).toInt(),
                        end = ContinuationUtils.dpToPx(-2).toInt()
                    ))
                }
            }

            else -> {
                return HighlightConfig().apply {
                    setHighLightView(highLightView)
                    setTipsView(tipsView!!)
                    setBtnConstraints(HighlightConstraints.base.combine(HighlightConstraints.anchor))
                    setMarginOffset(
                        OffsetMargins(
                            top = ContinuationUtils.dpToPx(-5).toInt(),
                            end = ContinuationUtils.dpToPx(-32).toInt()
                        ))
                }
            }
        }
    }

}

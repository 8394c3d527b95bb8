package com.alvozo.app.widgets

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title whose colour and text size (in sp) move from the normal to the selected values as
 * its tab is entered, and back as it is left. With stressIfSelected the selected title is bold;
 * with textBold every title is.
 */
class TextSizeTransitionPageTitleView(context: Context) : SimplePagerTitleView(context) {
    private var normalTextSize = 0f
    private var selectedTextSize = 0f
    private var stressIfSelected = false
    private var textBold = false

    fun setNormalTextSize(size: Float) {
        normalTextSize = size
    }

    fun setSelectedTextSize(size: Float) {
        selectedTextSize = size
    }

    fun setStressIfSelected(stress: Boolean) {
        stressIfSelected = stress
    }

    fun setTextBold(bold: Boolean) {
        textBold = bold
        setBold(bold)
    }

    private fun setBold(bold: Boolean) {
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /** fraction 0 is the normal look and 1 the selected one. */
    private fun applyFraction(fraction: Float) {
        setTextColor(ArgbEvaluator().evaluate(fraction, mNormalColor, mSelectedColor) as Int)
        if (normalTextSize > 0f && selectedTextSize > 0f) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize + (selectedTextSize - normalTextSize) * fraction)
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        applyFraction(1f)
        setBold(textBold || stressIfSelected)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        applyFraction(0f)
        setBold(textBold)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        applyFraction(1f - leavePercent)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        applyFraction(enterPercent)
    }
}

/*
 * Measuring and layout each walk the children with the same wrap rule and skip GONE ones, so the
 * size onMeasure reports matches where onLayout puts them; a change to the rule must be made in
 * both. Children past the last allowed line are still measured, but they get an empty frame. One
 * shared listener, childClick, goes on each child and passes a tap to whichever of the two
 * listeners is set.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right, starting a new line when the next child does not fit the
 * width; each child's margins keep it apart from its neighbours. Children past [maxLines] lines
 * are not shown. A listener set by [setItemClickListener] or [itemClickListener] hears taps on every child.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /** How many lines show at most. */
    protected open val maxLines: Int get() = Int.MAX_VALUE

    /**
     * Set by setItemClickListener. It and itemClickListener can both be set, and a tap then calls
     * both, this one first.
     */
    private var tapListener: ((View) -> Unit)? = null

    /** Hears taps on every child, now or added later, with the child's position. */
    var itemClickListener: widget.ItemViewClickListener? = null
        set(value) {
            // The initial null goes straight to the backing field rather than through this setter,
            // so childClick, declared below, is not read before it exists.
            field = value
            // Existing children get childClick here and later ones get it in onViewAdded. Setting
            // null leaves childClick in place, so a tap then reaches only tapListener.
            for (i in 0 until childCount) getChildAt(i).setOnClickListener(childClick)
        }
    private val childClick = View.OnClickListener { v ->
        tapListener?.invoke(v)
        // The tapped child is passed as both views, with its index among all children, GONE ones
        // counted.
        itemClickListener?.onItemViewClick(v, v, indexOfChild(v))
    }

    /** Taps on any child, now or added later, go to [listener]. */
    fun setItemClickListener(listener: (View) -> Unit) {
        tapListener = listener
        for (i in 0 until childCount) getChildAt(i).setOnClickListener(childClick)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // With no listener set yet, a new child keeps its own click handling; once one is set,
        // childClick replaces it.
        if (tapListener != null || itemClickListener != null) child.setOnClickListener(childClick)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit nothing wraps, so all children share one line.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lines = 1
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                // At the last allowed line the loop stops, so later children add neither width nor
                // height.
                if (lines == maxLines) break
                lines++
                usedWidth = maxOf(usedWidth, lineWidth)
                usedHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
        }
        // The last line is closed here, since inside the loop only a wrap adds a line's size.
        usedWidth = maxOf(usedWidth, lineWidth) + paddingLeft + paddingRight
        usedHeight += lineHeight + paddingTop + paddingBottom
        // resolveSize keeps an exact spec, caps the size at an at-most spec, and takes the content
        // size when the spec is unspecified.
        setMeasuredDimension(
            resolveSize(maxOf(usedWidth, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(maxOf(usedHeight, suggestedMinimumHeight), heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lines = 1
        var lineHeight = 0
        var full = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // x > paddingLeft mirrors lineWidth > 0 in onMeasure. The limit here comes from the
            // final width, which can differ from the measured spec.
            if (!full && x > paddingLeft && x + w > maxRight) {
                // Once full is set it stays set, so each remaining child, whether it fits or not,
                // gets the empty frame below.
                if (lines == maxLines) {
                    full = true
                } else {
                    lines++
                    x = paddingLeft
                    y += lineHeight
                    lineHeight = 0
                }
            }
            if (full) {
                // past the last line: laid out empty so it draws nothing
                child.layout(0, 0, 0, 0)
                continue
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }

    /**
     * Every child needs MarginLayoutParams, since onMeasure and onLayout cast to it;
     * checkLayoutParams turns other types away, so the framework converts them through
     * generateLayoutParams(p).
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}

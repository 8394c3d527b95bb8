/*
 * Snaps a horizontal RecyclerView so the child whose decorated start lies nearest the padded left
 * edge lines up with that edge, and keeps a fling within maxFlingItems of that child. findSnapView
 * picks the child, calculateDistanceToFinalSnap gives the x offset that aligns it, and
 * findTargetSnapPosition reuses findSnapView to clamp LinearSnapHelper's target. All three share
 * one cached OrientationHelper.
 */
package app.ui.widget

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a sideways list so that a row starts at the list's left edge, and lets a fling move it
 * by at most [maxFlingItems] rows.
 */
class ItemSnapHelper(private val maxFlingItems: Int) : LinearSnapHelper() {

    /**
     * Rebuilt by helperFor whenever a different layout manager is passed.
     */
    private var helper: OrientationHelper? = null

    private fun helperFor(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        helper?.takeIf { it.layoutManager === layoutManager }
            ?: OrientationHelper.createHorizontalHelper(layoutManager).also { helper = it }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val h = helperFor(layoutManager)
            // Positive when the view starts right of the padding; y stays 0.
            out[0] = h.getDecoratedStart(targetView) - h.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Vertical lists keep LinearSnapHelper's centering.
        if (!layoutManager.canScrollHorizontally()) return super.findSnapView(layoutManager)
        val h = helperFor(layoutManager)
        val start = h.startAfterPadding
        var closest: View? = null
        var best = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = kotlin.math.abs(h.getDecoratedStart(child) - start)
            // Strict less-than keeps the earlier child on a tie.
            if (distance < best) {
                best = distance
                closest = child
            }
        }
        return closest
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        if (target == RecyclerView.NO_POSITION) return target
        val current = findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: return target
        // Example: current 5, maxFlingItems 2, target 12 gives 7, then capped at the last index;
        // an empty list gives 0.
        return target.coerceIn(current - maxFlingItems, current + maxFlingItems)
            .coerceIn(0, (layoutManager.itemCount - 1).coerceAtLeast(0))
    }
}

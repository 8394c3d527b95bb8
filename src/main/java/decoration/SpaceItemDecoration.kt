package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import spacing.SpaceConfig

/**
 * Spaces a vertical list's rows as [config] says, in dp: each row gets its left, right, top and
 * bottom space, the first row firstTopSpace above it and the last row lastBottomSpace below.
 */
class SpaceItemDecoration(private val config: SpaceConfig) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val density = parent.resources.displayMetrics.density
        fun px(dp: Int) = (dp * density + 0.5f).toInt()
        outRect.left = px(config.spaceLeft)
        outRect.right = px(config.spaceRight)
        // Neighbouring rows share one gap: half of the top and bottom spaces on each side.
        outRect.top = px(if (position == 0) config.firstTopSpace else config.spaceTop / 2)
        outRect.bottom = px(if (position == state.itemCount - 1) config.lastBottomSpace else config.spaceBottom / 2)
    }
}

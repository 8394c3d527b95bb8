/*
 * Acts only when the grid's scrolling goes idle, and takes the first matching branch: finish a
 * pending scroll, sync the strip's selection, or re-enable syncing. Because the branches are
 * exclusive, the idle state that ends a tap-driven scroll only turns topSyncEnabled back on and
 * leaves the tapped selection in place.
 */
package app.genre

import androidx.recyclerview.widget.RecyclerView

/**
 * Finishes a pending scroll of the genre list and keeps the top list's selection
 * in sync with the first visible genre group.
 */
class GenreScrollListener(
    private val fragment: GenreFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val f = fragment
        val top = f.genreTopController
        if (f.pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            f.pendingScroll = false
            f.scrollToPosition(f.binding!!.pageList, f.pendingPosition)
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && f.topSyncEnabled) {
            val p1 = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
            val p2 = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
            // Syncs only when the first visible grid position is a key of topMap2, whose value is
            // the strip index to select.
            if (fragment.genreController.topMap2.keys.contains(p1)) {
                val select = when (p2) {
                    // Once the grid's last item is visible, the last group is chosen even though
                    // its start may not be the first visible row.
                    fragment.genreController.adapter.itemCount - 1 -> top.adapter.itemCount - 1
                    else -> fragment.genreController.topMap2[p1] ?: 0
                }
                fragment.binding!!.topList.smoothScrollToPosition(select)
                top.setSelect(select)
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            f.topSyncEnabled = true
        }
    }
}

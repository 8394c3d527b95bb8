/*
 * Sets the spacing of rows in the list of `GenreMoreFragment` (type 0) or `TagBookListFragment`
 * (any other type). Every row gets fixed left, right and bottom insets. The first adapter row also
 * gets a top inset, but only while the fragment's `filterGroup` is not visible, so the gap above
 * the list depends on whether chips are shown.
 */
package app.genre.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media2.TagBookListFragment
import app.sensor.ContinuationUtils
import com.alvozo.app.BaseFragment

class FilterItemDecoration(
    val fragment: BaseFragment<*>,
    val type: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (type) {
            0 -> {
                // `getChildAdapterPosition` returns `RecyclerView.NO_POSITION` (-1) for a view
                // without an adapter position, which matches no case, so such a view gets no top
                // inset.
                when (parent.getChildAdapterPosition(view)) {
                    0 -> {
                        // The cast means type 0 must only be used with a `GenreMoreFragment`.
                        if ((fragment as GenreMoreFragment).binding.filterGroup.visibility != View.VISIBLE) {
                            outRect.top = ContinuationUtils.dpToPx(14f).toInt()
                        }

                    }
                }
                // The sizes are 14f vertically and 20f horizontally, passed through
                // `ContinuationUtils.dpToPx` and truncated by `toInt`.
                outRect.bottom = ContinuationUtils.dpToPx(14f).toInt()
                outRect.left = ContinuationUtils.dpToPx(20f).toInt()
                outRect.right = ContinuationUtils.dpToPx(20f).toInt()
            }

            else -> {
                // The base implementation sets `outRect` to zero, so every inset not assigned
                // below stays 0.
                super.getItemOffsets(outRect, view, parent, state)
                when (parent.getChildAdapterPosition(view)) {
                    0 -> {
                        if ((fragment as TagBookListFragment).binding.filterGroup.visibility != View.VISIBLE) {
                            outRect.top = ContinuationUtils.dpToPx(15f).toInt()
                        }

                    }
                }
                // This branch uses 15f where type 0 uses 14f; the side insets are the same 20f.
                outRect.bottom = ContinuationUtils.dpToPx(15f).toInt()
                outRect.left = ContinuationUtils.dpToPx(20f).toInt()
                outRect.right = ContinuationUtils.dpToPx(20f).toInt()
            }
        }
    }
}

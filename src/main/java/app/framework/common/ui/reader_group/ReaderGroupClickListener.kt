package app.framework.common.ui.reader_group

import android.view.View
import com.alvozo.app.ui.library.LibraryFragment
import group.deny.highlight.HighlightController

/**
 * The "not interested" button of the shelf's recommendation drawer (kind 1): the recommended book
 * at [position] is reported as disliked and leaves the shelf list; the drawer closes either way.
 */
class ReaderGroupClickListener(
    val fragment: LibraryFragment,
    val position: Int,
    val controller: HighlightController,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = fragment.selectAdapter
        val item = adapter.getItem(position)
        if (item != null) {
            fragment.libraryViewModel.dislikeFeaturedBook(item)
            adapter.remove(position)
        }
        controller.dismiss()
    }
}

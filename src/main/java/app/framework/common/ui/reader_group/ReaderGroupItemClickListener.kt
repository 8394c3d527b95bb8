/*
 * Handles taps on an adapter-backed list for one of two fragments, chosen by caseIndex. Index 0
 * scrolls a ReaderGroupFragment to the tapped position. Any other index opens the reader for the
 * tapped catalog chapter of a BookIndexFragment. The host must be the fragment type its index
 * expects, or the cast throws.
 */
package app.framework.common.ui.reader_group

import android.view.View
import android.widget.AdapterView
import app.model.Chapter
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.bookdetail.index.BookIndexFragment
import com.alvozo.app.ui.bookdetail.index.CatalogAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import navigation.BookNavigator

class ReaderGroupItemClickListener(val host: BaseFragment<*>, val caseIndex: Int): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (caseIndex) {
            0 ->
                (host as ReaderGroupFragment).apply {
                    scrollToChapter(position, 0)
                }
            else ->
                (host as BookIndexFragment).apply {
                    // The adapter item at the tapped position must be a Chapter, or the cast
                    // throws.
                    val currentItem = adapter.items[position] as Chapter
                    // A bookId that is not a number is sent as 0.
                    BookNavigator.openReader(requireContext(), bookId.toIntOrNull() ?: 0, currentItem.id, source = "catalog")
                }
        }
        // Tracking runs after either branch with the same parent, view and position.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }
}

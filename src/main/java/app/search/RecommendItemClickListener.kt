/*
 * Opens the reader when a recommended book row is tapped, choosing the page it serves by mode. In
 * mode 0 the fragment is taken as a SearchResultFragment. From its Book entries it builds a
 * BookDetailViewPagerInfo, registers that info under the fragment's last query, and then opens the
 * reader. In any other mode the fragment is taken as a DownloadManageFragment: the book comes from
 * its recommendAdapter, and the click is tracked after the reader opens. The fragment type must
 * match the mode, because each branch casts it and a mismatch throws.
 */
package app.search

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.bookdetail.WeakReferenceRegistry
import com.alvozo.app.ui.download.manage.DownloadListEmptyRecommendAdapter
import navigation.BookNavigator
import com.alvozo.app.ui.search.result.SearchEmptyRecommendAdapter
import com.xm.analytics.SensorsAnalytics
import app.download2.DownloadManageFragment
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.RecommendGroup

/**
 * Opens the reader for a recommended book; mode 0 serves the search result page,
 * any other mode the download list page.
 */
class RecommendItemClickListener(
    val fragment: BaseFragment<*>,
    val recommendation: RecommendGroup,
    val mode: Int,
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            0 -> {
                // The bare cast smart-casts fragment for the rest of the branch, throwing
                // ClassCastException if the listener was attached to another fragment type.
                fragment as SearchResultFragment

                // The clicked book is read from emptyRecommendAdapter's data at the same position, so
                // that adapter must be a SearchEmptyRecommendAdapter holding Books.
                val book = (fragment.emptyRecommendAdapter.value as SearchEmptyRecommendAdapter).data[position] as Book
                val bookDetailViewPagerInfo = BookDetailViewPagerInfo(
                    book.id.toString(),
                    recommendation.data.filterIsInstance<Book>().map { item ->
                        val vert = item.cover?.vert ?: ""
                        BookDetailTopBook(vert, item.id, item.totalPv)
                    }
                )
                WeakReferenceRegistry.register(
                    fragment.lastQuery,
                    bookDetailViewPagerInfo
                )
                BookNavigator.openReader(
                    fragment.requireContext(), book.id, source = "search"
                )

            }

            else -> {
                // The context is taken before the cast, which then lets recommendAdapter be read
                // from the download fragment.
                val context = fragment.requireContext();
                fragment as DownloadManageFragment
                val book = fragment.recommendAdapter.data[position] as Book

                BookNavigator.openReader(
                    context, book.id, source = "download_list"
                )

                // The clicked position is passed as both position arguments, and the
                // recommendation group's id is sent as the block.
                SensorsAnalytics.trackBookClick(
                    position,
                    position,
                    parent = "download_list",
                    block = recommendation.id.toString(),
                    bookId = book.id.toString()
                )

            }
        }
    }
}

/*
 * Tests the ranking list's controller on its own, with no screen. setData takes a number and a
 * list of books and builds the models. models() first drains the main looper so that any pending
 * build has run, then reads the adapter's copy of the models. The tests check three things: that
 * book rows keep order, rank, distinct ids and click reporting, that at most one load-more footer
 * is shown, and that the empty flag replaces everything.
 */
package com.alvozo.app.ui.ranking

import android.os.Looper
import app.model.RankBook
import com.alvozo.app.ui.ranking.epoxy_models.RankingModel_
import home.epoxy.LoadMoreEndedItemModel
import home.epoxy.LoadMoreFailedItemModel
import home.epoxy.LoadMoreViewItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rankingitem.RankingEmptyModel

@RunWith(RobolectricTestRunner::class)
class RankingControllerTest {

    /**
     * Every field is fixed except the id and the two strings built from it, so books differ only
     * by id.
     */
    private fun book(id: Int) = RankBook(
        id, 1000, "", 1, 2, "Author $id", "", null, 1, "Book $id", "", "", 8.5f, "Romance", 10, 3, 0, 0, "", ""
    )

    private fun RankingController.models() = run {
        shadowOf(Looper.getMainLooper()).idle()
        adapter.copyOfModels
    }

    @Test
    fun rankingRowsFollowTheBooksAndATapReportsTheBookAndItsRank() {
        val controller = RankingController()
        val clicks = mutableListOf<List<Any?>>()
        // Each callback's four arguments are recorded so one list comparison can check them all.
        controller.epoxyOnItemClickListener = { type, data, action, position ->
            clicks.add(listOf(type, data, action, position))
        }
        val books = listOf(book(11), book(12), book(13))
        controller.setData(5, books)

        val rows = controller.models().filterIsInstance<RankingModel_>()
        assertEquals(books, rows.map { it.book })
        // Ranks are zero-based positions: the first book gets rank 0.
        assertEquals(listOf(0, 1, 2), rows.map { it.rank })
        // Three rows with three distinct ids; Epoxy needs model ids to be unique.
        assertEquals(3, rows.map { it.id() }.toSet().size)

        rows[1].bookClickListener!!.invoke(books[1], 1)
        // A tap on the second row reports type 1, that book, no action and position 1.
        assertEquals(listOf(listOf(1, books[1], null, 1)), clicks)
    }

    @Test
    fun oneFooterAtMostWithEndedBeforeFailedBeforeLoading() {
        val controller = RankingController()
        controller.setData(5, listOf(book(1), book(2)))

        controller.showLoadMore()
        assertTrue(controller.models().last() is LoadMoreViewItemModel)

        controller.showLoadMoreFailed()
        val failed = controller.models()
        assertTrue(failed.last() is LoadMoreFailedItemModel)
        // The size stays 3, two book rows plus one footer, so the failed footer has replaced the
        // loading one rather than being added.
        assertEquals(3, failed.size)

        controller.showLoadMoreEnded()
        val ended = controller.models()
        assertTrue(ended.last() is LoadMoreEndedItemModel)
        assertEquals(3, ended.size)

        // After the reset, setting the same books again gives only the two rows, with no footer
        // left over.
        controller.resetLoadMoreState()
        controller.setData(5, listOf(book(1), book(2)))
        assertEquals(2, controller.models().size)
    }

    @Test
    fun anEmptyRankingShowsOnlyTheEmptyState() {
        val controller = RankingController()
        // The flag is set before setData, so even a ranking with a book yields the single empty
        // model.
        controller.showEmpty = true
        controller.setData(5, listOf(book(1)))

        val models = controller.models()
        assertEquals(1, models.size)
        assertTrue(models.single() is RankingEmptyModel)
    }
}

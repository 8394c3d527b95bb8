/*
 * Drives the book index from a book's detail page and checks what it shows and where its buttons
 * lead. Each test opens book 101 and taps the first child of the detail list's catalog row to
 * reach BookIndexActivity. The first test checks the header sits above the chapter list, the
 * chapter names and lock marks, and that a chapter tap starts the reader. The other two tests use
 * the back and download buttons. openIndex repeats the navigation and returns the index fragment,
 * and onScreen turns views into screen rectangles so positions can be compared.
 */
package com.alvozo.app.ui.bookdetail.index

import android.graphics.Rect
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.alvozo.app.ui.bookdetail.DetailJobs
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCatalogItem
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 2: the book index, opened from the detail's chapter row, with its lock marks and chapters. */
class BookIndexJobsTest : DetailJobs() {
    @Test
    fun listsTheChaptersWithLockMarksAndOpensTheReaderAtOne() {
        val f = d.openBook(101)
        // awaitInList waits until the detail list lays out a DetailCatalogItem and returns it, so
        // getChildAt(0) is the catalog row's first child.
        val row = d.awaitInList<DetailCatalogItem>(f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)) { it is DetailCatalogItem }
        driver.click(row.getChildAt(0))
        d.until("BookIndexActivity")
        // first throws if the activity holds no BookIndexFragment.
        val index = (driver.current as FragmentActivity).supportFragmentManager.fragments.first { it is BookIndexFragment }
        val list = index.requireView().findViewById<ListView>(R.id.index_list_list)
        // The wait ends once the adapter holds the server's four chapters; the assert repeats the
        // count in case it never does.
        driver.run(10_000) { list.adapter.count == 4 }
        assertEquals(4, list.adapter.count)
        // The header (back, last update) stands above the list: the first chapter row shows whole.
        driver.run(10_000) { list.childCount > 0 }
        val header = listOf(R.id.index_left_back, R.id.last_update_title, R.id.last_update_time).map { onScreen(index.requireView().findViewById(it)) }
        val first = onScreen(list.getChildAt(0))
        // All three header views must end at or above the first row's top, and that row must fit
        // inside the list's bottom edge; the message prints every rectangle when this fails.
        assertTrue("$header over $first in ${onScreen(list)}", header.all { it.bottom <= first.top } && first.bottom <= onScreen(list).bottom)

        // The server's chapters in order; the two priced ones carry the lock mark.
        val rows = (0 until 4).map { list.adapter.getView(it, null, list) }
        assertEquals("The Lamp at Midnight", rows[0].findViewById<TextView>(R.id.item_index_name).text.toString())
        assertEquals("The Keeper's Log", rows[3].findViewById<TextView>(R.id.item_index_name).text.toString())
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.item_vip_lock).visibility })

        // Position 1 is the second chapter, so the reader's intent must carry book 101 and that
        // chapter's id as strings.
        list.performItemClick(rows[1], 1, list.adapter.getItemId(1))
        d.until("ReaderActivity")
        assertEquals("101", driver.current!!.intent.getStringExtra("book_id"))
        assertEquals("10102", driver.current!!.intent.getStringExtra("chapter_id"))
    }

    @Test
    fun theBackButtonLeavesTheIndexForTheDetail() {
        driver.click(openIndex().requireView().findViewById<View>(R.id.index_left_back))
        d.until("BookDetailActivity")
    }

    @Test
    fun theDownloadButtonStartsTheFreeRangesDownload() {
        val index = openIndex()
        driver.click(index.requireView().findViewById<View>(R.id.download_book))
        val start = index.getString(R.string.reader_download_start)
        // Either outcome passes: the download-start toast, or the "ExchangeDialog" fragment in the
        // index's child fragment manager.
        driver.run(10_000) { d.toast() == start || index.childFragmentManager.findFragmentByTag("ExchangeDialog") != null }
        assertTrue(d.toast() == start || index.childFragmentManager.findFragmentByTag("ExchangeDialog") != null)
    }

    private fun openIndex(): BookIndexFragment {
        val f = d.openBook(101)
        driver.click(d.awaitInList<DetailCatalogItem>(f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)) { it is DetailCatalogItem }.getChildAt(0))
        d.until("BookIndexActivity")
        return (driver.current as FragmentActivity).supportFragmentManager.fragments.first { it is BookIndexFragment } as BookIndexFragment
    }

    private fun onScreen(v: View): Rect {
        // getLocationOnScreen writes the top-left x and y; the size is added to get right and
        // bottom. For example, a view at (0, 120) that is 1080 by 96 gives Rect(0, 120, 1080,
        // 216).
        val at = IntArray(2).also { v.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
    }
}

package com.alvozo.app.ui.download.manage

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.reader_group.ReaderGroupFragment
import com.alvozo.app.ui.library.ShelfDriver
import com.alvozo.app.ui.library.ShelfDriver.Companion.LANTERN
import com.alvozo.app.ui.library.ShelfDriver.Companion.LANTERN_NAME
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.ContentServer
import testsupport.ContentServerRule

/**
 * Chapter downloads: the detail page's download button queues the free chapters, the worker
 * fetches them, the library's download list shows and deletes them, and the reader opens a
 * downloaded chapter with the server gone.
 */
@RunWith(RobolectricTestRunner::class)
class ChapterDownloadJobsTest {
    @get:Rule
    val server = ContentServerRule()

    private val d = ShelfDriver()

    private fun tap(list: RecyclerView, item: View) {
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        d.driver.run(500)
    }

    /** Downloads the book's free chapters from its detail page and opens the library's download list. */
    private fun downloadAndOpenTheList(): RecyclerView {
        d.openBook(LANTERN)
        d.driver.click(d.current.findViewById<View>(R.id.book_detail_download))
        val done = d.current.getString(R.string.reader_download_complete)
        d.driver.run(30_000) { ShadowToast.getTextOfLatestToast()?.toString() == done }
        assertEquals(done, ShadowToast.getTextOfLatestToast()?.toString())
        d.back()
        val library = d.library()
        d.current.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.bookshelf_manager_more, 0)
        d.driver.click(library.moreMenuHelper.popupWindow.contentView.findViewById<View>(R.id.lib_download_list))
        d.until("ChapterDownloadManageActivity")
        val list = d.current.findViewById<RecyclerView>(R.id.download_list)
        assertEquals(listOf(LANTERN_NAME), d.names(list, R.id.download_item_book_name))
        return list
    }

    @Test
    fun aDownloadedChapterOpensInTheReaderWithoutTheServer() {
        val list = downloadAndOpenTheList()
        ContentServer.stop()
        tap(list, d.item(list, R.id.download_item_book_name, LANTERN_NAME))
        d.until("ReaderActivity")
        val reader = d.current.supportFragmentManager.findFragmentByTag("ReaderGroupFragment") as ReaderGroupFragment
        d.driver.run(15_000) { reader.readerViewModel.currentChapter().chapterDetail?.content?.isNotEmpty() == true }
        val shown = reader.readerViewModel.currentChapter().chapterDetail!!
        assertEquals("The Lamp at Midnight", shown.name)
        assertTrue(shown.content.startsWith("Elsie climbed the hundred and twelve steps"))
    }

    @Test
    fun theDownloadListDeletesTheSelectedBook() {
        val list = downloadAndOpenTheList()
        d.current.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.download_menu_edit, 0)
        tap(list, d.item(list, R.id.download_item_book_name, LANTERN_NAME))
        d.driver.click(d.current.findViewById<View>(R.id.task_delete))
        d.driver.run(1_000) { d.driver.dialogs().isNotEmpty() }
        d.driver.click(d.driver.dialogs().last().findViewById<View>(R.id.positive))
        val adapter = list.adapter as DownloadSelectAdapter
        d.driver.run(10_000) { adapter.data.isEmpty() }
        assertEquals(emptyList<Any>(), adapter.data)
    }
}

package com.alvozo.app.ui.history

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.framework.common.ui.reader_group.ReaderGroupFragment
import com.alvozo.app.ui.library.ServerJobs
import com.alvozo.app.ui.library.ShelfDriver
import com.alvozo.app.ui.library.ShelfDriver.Companion.COFFEE
import com.alvozo.app.ui.library.ShelfDriver.Companion.COFFEE_NAME
import com.alvozo.app.ui.library.ShelfDriver.Companion.CROWN
import com.alvozo.app.ui.library.ShelfDriver.Companion.CROWN_NAME
import com.alvozo.app.ui.library.ShelfDriver.Companion.LANTERN
import com.alvozo.app.ui.library.ShelfDriver.Companion.LANTERN_NAME
import com.alvozo.app.ui.reader.ReaderSession
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Reading history: the books read, opened from the library's toolbar; a row reopens its book;
 * delete one, clear all. The rows are laid out with the fonts' real measures, as on a screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryJobsTest : ServerJobs() {
    companion object {
        @BeforeClass @JvmStatic fun nativeGraphics() = testsupport.loadNativeRuntime()
    }

    private val d = ShelfDriver()

    /**
     * Reads the book's first chapter from its detail page, then leaves the reader with back
     * (answering the add-to-shelf prompt "No" and closing the exit ad with a tap) and the detail page.
     */
    private fun read(bookId: Int) {
        d.openBook(bookId)
        d.driver.click(d.current.findViewById<View>(R.id.book_detail_read))
        d.until("ReaderActivity")
        d.driver.run(5_000)
        // The reader opens on the book's cover page; a tap in the page's left part turns to chapter 1.
        val page = (d.current.supportFragmentManager.findFragmentByTag("ReaderGroupFragment") as ReaderGroupFragment).binding!!.readerPageView
        val t = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.width * 0.1f, page.height * 0.5f, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.width * 0.1f, page.height * 0.5f, 0))
        d.driver.run(5_000) { page.getChapterPageWords().isNotEmpty() }
        d.driver.run(10_000) {
            if (d.isOn("InterstitialAdMobActivity")) {
                ShelfDriver.find<TextView>(d.current.window.decorView) { it is TextView && it.text == "Ad" }
                    ?.let { d.driver.click(it.parent as View) }
                return@run false
            }
            if (!d.isOn("ReaderActivity")) return@run true
            val no = d.driver.dialogs().lastOrNull()?.window?.decorView?.let { root ->
                ShelfDriver.find<TextView>(root) { it is TextView && it.isClickable && it.text.toString().equals(d.current.getString(R.string.no), true) }
            }
            if (no != null) d.driver.click(no) else if (d.driver.dialogs().isEmpty()) {
                d.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            }
            false
        }
        d.back()
    }

    private fun list(): RecyclerView = d.current.findViewById(R.id.history_list)

    /** Opens the history from the library's toolbar. */
    private fun openHistory() {
        d.library()
        d.driver.click(d.current.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.bookshelf_manager_histroy).actionView!!)
        d.until("HistoryActivity")
    }

    /** Confirms the delete dialog the delete button opens, its "also delete files" box as it is. */
    private fun deleteSelected() {
        val delete = d.current.findViewById<View>(R.id.history_delete)
        assertTrue("delete button shown with a size", delete.isShown && delete.width > 0 && delete.height > 0)
        d.driver.click(delete)
        d.driver.run(1_000) { d.driver.dialogs().isNotEmpty() }
        d.driver.click(d.driver.dialogs().last().findViewById<View>(R.id.dialog_library_delete))
    }

    /** The books of the server's read log, as the app's fresh pull of it answers. */
    private fun serverLog(): Set<Int> = app.locator.ServiceLocator.getBookmarkStore().pullReadLog().blockingGet().toSet()

    @Test
    fun theBooksReadShowNewestFirstAndDeleteOneThenAll() {
        read(LANTERN)
        read(COFFEE)
        read(CROWN)
        openHistory()
        assertEquals(listOf(CROWN_NAME, COFFEE_NAME, LANTERN_NAME), d.names(list(), R.id.history_item_book_name) { it.size == 3 })
        d.driver.run(10_000) { serverLog() == setOf(CROWN, COFFEE, LANTERN) }
        assertEquals(setOf(CROWN, COFFEE, LANTERN), serverLog())

        // A row's tap opens the reader where the book was left; left again, the book is read last.
        d.tap(list(), d.item(list(), R.id.history_item_book_name, LANTERN_NAME))
        val reader = ReaderSession(d.driver)
        reader.waitForReader()
        assertTrue(reader.words(), reader.words().contains("Elsie climbed"))
        reader.leaveReader()
        d.until("HistoryActivity")
        assertEquals(listOf(LANTERN_NAME, CROWN_NAME, COFFEE_NAME), d.names(list(), R.id.history_item_book_name) { it.firstOrNull() == LANTERN_NAME })

        // Edit mode, one row selected and deleted.
        val toolbar = d.current.findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.history_menu_edit, 0)
        d.driver.run(500) // the rows laid out again in edit mode before a finger reaches them
        d.tap(list(), d.item(list(), R.id.history_item_book_name, CROWN_NAME))
        deleteSelected()
        assertEquals(listOf(LANTERN_NAME, COFFEE_NAME), d.names(list(), R.id.history_item_book_name) { it == listOf(LANTERN_NAME, COFFEE_NAME) })

        // Select all, delete: the history is empty.
        toolbar.menu.performIdentifierAction(R.id.history_menu_edit, 0)
        d.driver.click(d.current.findViewById<View>(R.id.select_all_group))
        deleteSelected()
        val adapter = list().adapter as HistorySelectAdapter
        d.driver.run(5_000) { adapter.data.isEmpty() }
        assertEquals(emptyList<Any>(), adapter.data)
        // The deletes reached the server: its read log no longer has the books.
        d.driver.run(10_000) { serverLog().isEmpty() }
        assertEquals(emptySet<Int>(), serverLog())
        // The history sync queued by the delete ran to success on the empty read log.
        val work = { WorkManager.getInstance(d.driver.app).getWorkInfosForUniqueWork("BookHistoryPullWorker").get() }
        d.driver.run(10_000) { work().all { it.state.isFinished } }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), work().map { it.state })
    }

    @Test
    fun deletingABookFromTheHistoryWithTheBoxUncheckedKeepsItsDownloads() {
        // The book's free chapters downloaded from its detail page, then read.
        d.validateNetwork()
        d.downloadFreeChapters(LANTERN)
        read(LANTERN)

        // Deleted from the history, the dialog's "also delete files" box left unchecked.
        openHistory()
        assertEquals(listOf(LANTERN_NAME), d.names(list(), R.id.history_item_book_name))
        d.current.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.history_menu_edit, 0)
        d.driver.run(500)
        d.tap(list(), d.item(list(), R.id.history_item_book_name, LANTERN_NAME))
        deleteSelected()
        val adapter = list().adapter as HistorySelectAdapter
        d.driver.run(5_000) { adapter.data.isEmpty() }
        assertEquals(emptyList<Any>(), adapter.data)

        // The library's download list still has the book's downloads.
        d.back()
        assertEquals("the downloads kept after a history delete without the box",
            listOf(LANTERN_NAME), d.names(d.openDownloadList(), R.id.download_item_book_name))
    }
}

package com.alvozo.app.ui.library

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.library.ShelfDriver.Companion.CROWN
import com.alvozo.app.ui.library.ShelfDriver.Companion.CROWN_NAME
import com.alvozo.app.ui.library.ShelfDriver.Companion.LANTERN
import com.alvozo.app.ui.library.ShelfDriver.Companion.LANTERN_NAME
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ContentServer

/** The library tab: the shelf the workers sync with the server, its edit mode, its books' pages. */
@RunWith(RobolectricTestRunner::class)
class LibraryJobsTest : ServerJobs() {
    private val d = ShelfDriver()

    private fun shelf(): RecyclerView = d.current.findViewById(R.id.shelf_list)

    @Test
    fun aBookAddedOnItsDetailPageShowsOnTheShelfAndOpensInTheReader() {
        d.addToShelf(LANTERN)
        d.library()
        assertEquals(listOf(LANTERN_NAME), d.names(shelf(), R.id.library_item_book_name))

        d.tap(shelf(), d.item(shelf(), R.id.library_item_book_name, LANTERN_NAME))
        d.until("ReaderActivity")
        assertEquals(LANTERN, (d.current as com.alvozo.app.ui.reader.ReaderActivity).bookId)
    }

    @Test
    fun anEmptyShelfShowsTheServersRecommendedBooksOneOfWhichAddedOnLeavingTheReaderTakesTheShelf() {
        d.startToMain()
        d.library()
        // The server recommends its two best-scored books ("tj_bookshelf", two asked) to the empty shelf.
        assertEquals(listOf(CROWN_NAME, LANTERN_NAME), d.names(shelf(), R.id.library_item_book_name) { it.size == 2 })

        d.tap(shelf(), d.item(shelf(), R.id.library_item_book_name, CROWN_NAME))
        d.until("ReaderActivity")
        assertEquals(CROWN, (d.current as com.alvozo.app.ui.reader.ReaderActivity).bookId)

        // Leaving the reader offers the shelf: added, then the exit recommendations are left.
        val reader = { d.current.supportFragmentManager.findFragmentByTag("ReaderGroupFragment")!!.childFragmentManager }
        readerBack()
        d.driver.run(5_000) { reader().findFragmentByTag("AddToLibraryDialog") != null }
        d.driver.click((reader().findFragmentByTag("AddToLibraryDialog") as DialogFragment).dialog!!.findViewById<View>(R.id.dialog_right_btn))
        d.driver.run(3_000)
        readerBack()
        d.driver.run(3_000) { reader().findFragmentByTag("ExitReaderLandeTro") != null }
        d.driver.click((reader().findFragmentByTag("ExitReaderLandeTro") as DialogFragment).dialog!!.findViewById<View>(R.id.tv_exit_reader))
        d.until("MainActivity")

        // The shelf's own book replaces the recommendations: edit mode is offered and keeps its row.
        assertEquals(listOf(CROWN_NAME), d.names(shelf(), R.id.library_item_book_name) { it == listOf(CROWN_NAME) })
        val toolbar = d.current.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertTrue(toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible)
        toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        assertEquals(listOf(CROWN_NAME), d.names(shelf(), R.id.library_item_book_name, 1_000))
    }

    @Test
    fun backBeforeTheReadersFirstChapterHasComeGoesOnWithTheExit() {
        d.startToMain()
        d.library()
        d.names(shelf(), R.id.library_item_book_name) { it.size == 2 }
        // With the server gone, the recommended book's first chapter never comes.
        ContentServer.stop()
        d.tap(shelf(), d.item(shelf(), R.id.library_item_book_name, CROWN_NAME))
        d.until("ReaderActivity")
        readerBack()
        // The exit goes on as after reading: the book, not on the shelf, is offered to it.
        val reader = d.current.supportFragmentManager.findFragmentByTag("ReaderGroupFragment")!!.childFragmentManager
        d.driver.run(5_000) { reader.findFragmentByTag("AddToLibraryDialog") != null }
        assertTrue(reader.findFragmentByTag("AddToLibraryDialog") != null)
    }

    /** The back key as the device gives it, which the reader's own back handling reads. */
    private fun readerBack() {
        d.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        d.current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        d.driver.run(500)
    }

    @Test
    fun editModeDeletesTheSelectedBookAndBackLeavesIt() {
        d.addToShelf(LANTERN)
        d.addToShelf(CROWN)
        val fragment = d.library()
        d.names(shelf(), R.id.library_item_book_name) { it.size == 2 }

        // Edit mode from the toolbar: a tap selects, delete removes the selection and leaves it.
        val toolbar = d.current.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        assertEquals(View.VISIBLE, d.current.findViewById<View>(R.id.select_group).visibility)
        d.tap(shelf(), d.item(shelf(), R.id.library_item_book_name, LANTERN_NAME))
        d.driver.click(d.current.findViewById<View>(R.id.shelf_delete))
        // The push and pull workers run after the delete: the book stays off the shelf.
        d.driver.run(5_000)
        assertEquals(listOf(CROWN_NAME), d.names(shelf(), R.id.library_item_book_name) { it == listOf(CROWN_NAME) })
        assertEquals(View.GONE, d.current.findViewById<View>(R.id.select_group).visibility)

        // Back leaves edit mode and stays on the tab.
        toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        assertTrue(fragment.selectMode)
        d.back()
        assertEquals("MainActivity", d.current.javaClass.simpleName)
        assertEquals(View.GONE, d.current.findViewById<View>(R.id.select_group).visibility)
    }

    @Test
    fun selectedBooksMoveIntoANewFolderThatOpensWithThem() {
        d.addToShelf(LANTERN)
        d.addToShelf(CROWN)
        d.library()
        d.names(shelf(), R.id.library_item_book_name) { it.size == 2 }
        val toolbar = d.current.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        d.tap(shelf(), d.item(shelf(), R.id.library_item_book_name, LANTERN_NAME))
        d.tap(shelf(), d.item(shelf(), R.id.library_item_book_name, CROWN_NAME))
        d.driver.click(d.current.findViewById<View>(R.id.shelf_move))

        // The move dialog offers a new folder: named and confirmed, both books go into it.
        d.driver.run(2_000) { d.driver.dialogs().isNotEmpty() }
        d.driver.click(d.driver.dialogs().last().findViewById<View>(R.id.dialog_move_to_folder_add))
        d.driver.run(1_000)
        val naming = d.driver.dialogs().last() as android.app.AlertDialog
        ShelfDriver.find<android.widget.EditText>(naming.window!!.decorView) { it is android.widget.EditText }!!.setText("Weekend")
        d.driver.click(naming.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertEquals(listOf("Weekend"), d.names(shelf(), R.id.library_item_book_name) { it == listOf("Weekend") })

        d.tap(shelf(), d.item(shelf(), R.id.library_item_book_name, "Weekend"))
        assertEquals(View.VISIBLE, d.current.findViewById<View>(R.id.bg_folder_view).visibility)
        val inFolder = d.names(d.current.findViewById(R.id.folder_rv), R.id.library_item_book_name) { it.size == 2 }
        assertEquals(setOf(LANTERN_NAME, CROWN_NAME), inFolder.toSet())
    }
}

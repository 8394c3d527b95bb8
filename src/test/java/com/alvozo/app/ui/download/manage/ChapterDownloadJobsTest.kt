package com.alvozo.app.ui.download.manage

import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.framework.common.ui.reader_group.ReaderGroupFragment
import com.alvozo.app.ui.library.ServerJobs
import com.alvozo.app.ui.library.ShelfDriver
import com.alvozo.app.ui.library.ShelfDriver.Companion.CROWN
import com.alvozo.app.ui.library.ShelfDriver.Companion.LANTERN
import com.alvozo.app.ui.library.ShelfDriver.Companion.LANTERN_NAME
import com.hotbuku.hotbuku.R
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ContentServer

/**
 * Chapter downloads: the detail page's download button queues the free chapters, the worker
 * fetches them, the library's download list shows and deletes them, and the reader opens a
 * downloaded chapter with the server gone.
 */
@RunWith(RobolectricTestRunner::class)
class ChapterDownloadJobsTest : ServerJobs() {
    private val d = ShelfDriver()

    @Before
    fun validatedNetwork() = d.validateNetwork()

    /** Downloads the book's free chapters from its detail page and opens the library's download list. */
    private fun downloadAndOpenTheList(): RecyclerView {
        d.downloadFreeChapters(LANTERN)
        val list = d.openDownloadList()
        assertEquals(listOf(LANTERN_NAME), d.names(list, R.id.download_item_book_name))
        return list
    }

    @Test
    fun aDownloadedChapterOpensInTheReaderWithoutTheServer() {
        val list = downloadAndOpenTheList()
        ContentServer.stop()
        d.tap(list, d.item(list, R.id.download_item_book_name, LANTERN_NAME))
        d.until("ReaderActivity")
        val reader = d.current.supportFragmentManager.findFragmentByTag("ReaderGroupFragment") as ReaderGroupFragment
        // The book opens at its cover page (as it does online); a tap in the page's left quarter
        // turns forward (ReaderGestureListener) to the first chapter, read from the download.
        val page = reader.binding!!.readerPageView
        d.driver.run(15_000) { reader.isReady() && page.hasPages() }
        var turns = 0
        while (!page.getChapterPageWords().contains("Elsie climbed") && turns++ < 5) {
            d.touch(page, page.width * 0.1f, page.height * 0.5f)
            d.driver.run(3_000) { page.getChapterPageWords().contains("Elsie climbed") }
        }
        val shown = reader.readerViewModel.currentChapter().chapterDetail!!
        assertEquals("The Lamp at Midnight", shown.name)
        assertTrue(shown.content.startsWith("Elsie climbed the hundred and twelve steps"))
    }

    @Test
    fun aDownloadCutOffByALostConnectionWaitsInTheList() {
        // No validated network yet: the worker waits (its CONNECTED constraint) until the server is gone.
        d.driver.app.getSystemService(ConnectivityManager::class.java)!!.let { shadowOf(it).setNetworkCapabilities(it.activeNetwork, ShadowNetworkCapabilities.newInstance()) }
        d.queueFreeChapters(LANTERN)
        val work = { WorkManager.getInstance(d.driver.app).getWorkInfosForUniqueWork("DownloadChaptersWorkerNovelCat:$LANTERN").get() }
        d.driver.run(10_000) { work().isNotEmpty() }
        ContentServer.stop()
        d.validateNetwork()
        d.driver.run(15_000) { work().any { it.runAttemptCount > 0 || it.state.isFinished } }
        d.back()
        val list = d.openDownloadList()
        assertEquals(listOf(LANTERN_NAME), d.names(list, R.id.download_item_book_name))
    }

    @Test
    fun aSecondBooksDownloadDoesNotWaitBehindTheFirstBooks() {
        // No validated network: the first book's download waits for its connection.
        d.driver.app.getSystemService(ConnectivityManager::class.java)!!.let { shadowOf(it).setNetworkCapabilities(it.activeNetwork, ShadowNetworkCapabilities.newInstance()) }
        d.queueFreeChapters(LANTERN)
        d.queueFreeChapters(CROWN)
        val work = { WorkManager.getInstance(d.driver.app).getWorkInfosByTag(DownloadChaptersWorkerNovelCat::class.java.name).get() }
        d.driver.run(10_000) { work().size == 2 }
        // Each book's download is its own: the second waits for the network, not behind the first.
        assertEquals(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.ENQUEUED), work().map { it.state })
    }

    @Test
    fun theDownloadListDeletesTheSelectedBook() {
        val list = downloadAndOpenTheList()
        d.current.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.download_menu_edit, 0)
        d.tap(list, d.item(list, R.id.download_item_book_name, LANTERN_NAME))
        d.driver.click(d.current.findViewById<View>(R.id.task_delete))
        d.driver.run(1_000) { d.driver.dialogs().isNotEmpty() }
        d.driver.click(d.driver.dialogs().last().findViewById<View>(R.id.positive))
        // The emptied list is shown as the app shows it: the empty (recommendation) panel over the
        // list (the adapter keeps its last rows under that panel).
        // The panel comes into the screen's tree with the emptied list: it is looked for on each turn.
        fun panel() = ShelfDriver.find<group.deny.app.widgets.StatusLayout>(d.current.window.decorView) { it is group.deny.app.widgets.StatusLayout }
        d.driver.run(10_000) { panel()?.state == group.deny.app.widgets.StatusLayout.State.EMPTY_RECOMMEND }
        val status = panel()!!
        assertEquals(group.deny.app.widgets.StatusLayout.State.EMPTY_RECOMMEND, status.state)
        assertEquals(View.VISIBLE, status.visibility)
    }
}

/*
 * Drives the book detail screen from a cold start for three actions: shelf add and remove, share,
 * and following a recommendation. Shelf state is checked twice, first on the fragment's inLibrary
 * flag and then on the server through a blocking shelf request repeated on each polling step.
 */
package com.alvozo.app.ui.bookdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import com.hotbuku.hotbuku.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 1: the book detail, opened by the book's link from the app's start, on the server's book 101. */
class BookDetailJobsTest : DetailJobs() {
    private fun list(f: BookDetailFragment) = f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)

    /** The books on this account's shelf on the server, through the app's own shelf request. */
    private fun serverShelf() = helper.RepositoryHelper.requestBookShelf(app.locator.ServiceLocator.getHistoryStore(), 0).blockingGet().list.map { it.bookId }

    @Test
    fun addToShelfAndRemoveAgain() {
        val f = d.openBook(102)
        val add = f.requireView().findViewById<View>(R.id.book_detail_add)
        driver.click(add)
        // The flag flips only once the add has gone through, so the test waits for it.
        driver.run(10_000) { f.inLibrary }
        assertTrue(f.inLibrary)
        assertEquals(f.getString(R.string.added_to_library), d.toast())
        // serverShelf blocks on a fresh request on every poll, so this waits until the server
        // itself lists book 102.
        driver.run(10_000) { 102 in serverShelf() }
        assertTrue(102 in serverShelf())

        // Taken off, the book leaves the server's shelf too.
        driver.click(add)
        // The same button toggles, so a second tap removes the book.
        driver.run(10_000) { !f.inLibrary }
        assertFalse(f.inLibrary)
        driver.run(10_000) { 102 !in serverShelf() }
        assertFalse(102 in serverShelf())
    }


    @Test
    fun shareHandsTheBookLinkToTheShareSheet() {
        val f = d.openBook(103)
        val toolbar = f.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // Fires the share menu item as if it had been tapped.
        toolbar.menu.performIdentifierAction(R.id.share, 0)
        // The share sheet is another app's screen: watched here, not started by the driver.
        val app = shadowOf(driver.app)
        var chooser: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper for 50 ms; started intents that are not choosers are
        // taken off the queue and dropped.
        while (chooser == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            chooser = app.nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }
        }
        // chooser!! fails the test if no chooser was started within 10 seconds.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must carry the book's id in its path.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/103"))
    }


    @Test
    fun aRecommendationOpensThatBook() {
        val f = d.openBook(101)
        val item = d.awaitInList<DetailRecommendBookItem>(list(f)) { it is DetailRecommendBookItem }
        driver.click(item.getChildAt(0))
        // Passes only once a different detail fragment is in front with its own book loaded.
        driver.run(10_000) { d.detail()?.let { it !== f && it.book != null } == true }
        val next = d.detail()!!
        assertTrue(next !== f)
        // The test expects the opened book to come from the server's range 102 to 108.
        assertTrue(next.book!!.id in 102..108)
    }

}

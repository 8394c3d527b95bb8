package com.alvozo.app.ui.bookdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCatalogItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import com.hotbuku.hotbuku.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ContentServerRule

/** Job 1: the book detail, opened by the book's link from the app's start, on the server's book 101. */
@RunWith(RobolectricTestRunner::class)
class BookDetailJobsTest {
    @get:Rule
    val server = ContentServerRule()

    private val d = DetailDriver()
    private val driver get() = d.driver

    private fun list(f: BookDetailFragment) = f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)

    @Test
    fun showsTheServersBookAndReadOpensTheReader() {
        val f = d.openBook(101)
        val list = list(f)
        assertNotNull(d.textIn(list, "The Lantern Keeper's Daughter"))
        assertNotNull("the book's tags", d.textIn(list, "Lighthouse"))
        val chapters = d.findInList<DetailCatalogItem>(list) { it is DetailCatalogItem }!!
        assertTrue(DetailDriver.texts(chapters).any { it.contains("4") })

        driver.click(f.requireView().findViewById<View>(R.id.book_detail_read))
        d.until("ReaderActivity")
        assertEquals("101", driver.current!!.intent.getStringExtra("book_id"))
    }

    @Test
    fun addToShelfAndRemoveAgain() {
        val f = d.openBook(102)
        val add = f.requireView().findViewById<View>(R.id.book_detail_add)
        driver.click(add)
        driver.run(10_000) { f.inLibrary }
        assertTrue(f.inLibrary)
        assertEquals(f.getString(R.string.added_to_library), d.toast())

        driver.click(add)
        driver.run(10_000) { !f.inLibrary }
        assertFalse(f.inLibrary)
    }

    @Test
    fun aTagOpensItsBookList() {
        val f = d.openBook(101)
        val tag = d.textIn(list(f), "Slow Burn")!!
        driver.click(tag.parent as View)
        driver.run(10_000) { driver.current?.javaClass?.simpleName == "TagBookListActivity" }
        assertEquals("TagBookListActivity", driver.current?.javaClass?.simpleName)
        assertTrue(driver.current!!.intent.data.toString().contains("Slow"))
    }

    @Test
    fun shareHandsTheBookLinkToTheShareSheet() {
        val f = d.openBook(103)
        val toolbar = f.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.share, 0)
        // The share sheet is another app's screen: watched here, not started by the driver.
        val app = shadowOf(driver.app)
        var chooser: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (chooser == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            chooser = app.nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }
        }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/103"))
    }

    @Test
    fun reportSendsTheChosenReason() {
        val f = d.openBook(101)
        val report = d.findInList<View>(list(f)) { it.id == R.id.detail_bottom_report_view }!!
        driver.click(report)
        driver.run(5_000) { driver.dialogs().lastOrNull()?.findViewById<View>(R.id.book_report_button) != null }
        val dialog = driver.dialogs().last()
        // Sending with no reason checked is refused with the app's message.
        driver.click(dialog.findViewById<View>(R.id.book_report_button))
        assertEquals(f.getString(R.string.book_report_error), d.toast())
        driver.click(dialog.findViewById<RadioButton>(R.id.book_report_type2))
        driver.click(dialog.findViewById<View>(R.id.book_report_button))
        driver.run(10_000) { d.toast() == "Thanks, we received your report" }
        assertEquals("Thanks, we received your report", d.toast())
    }

    @Test
    fun aRecommendationOpensThatBook() {
        val f = d.openBook(101)
        val item = d.findInList<DetailRecommendBookItem>(list(f)) { it is DetailRecommendBookItem }!!
        driver.click(item.getChildAt(0))
        driver.run(10_000) { d.detail()?.let { it !== f && it.book != null } == true }
        val next = d.detail()!!
        assertTrue(next !== f)
        assertTrue(next.book!!.id in 102..108)
    }

    @Test
    fun downloadStartsFromTheServersFreeRange() {
        val f = d.openBook(101)
        driver.click(f.requireView().findViewById<View>(R.id.book_detail_download))
        val start = f.getString(R.string.reader_download_start)
        driver.run(10_000) { d.toast() == start || f.childFragmentManager.findFragmentByTag("ExchangeDialog") != null }
        assertTrue(d.toast() == start || f.childFragmentManager.findFragmentByTag("ExchangeDialog") != null)
    }
}

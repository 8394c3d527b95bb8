/*
 * Covers the detail screen of book 101 after a cold start: the shown title and catalog, the read
 * button, a tag link and the report dialog. List content is found by scrolling the detail's
 * RecyclerView, and the test waits for each later-arriving section.
 */
package com.alvozo.app.ui.bookdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCatalogItem
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import com.hotbuku.hotbuku.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 1, the detail's read button, tags and report, from the app's start on the server's book 101. */
class BookDetailOpenJobsTest : DetailJobs() {
    private fun list(f: BookDetailFragment) = f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)

    @Test
    fun showsTheServersBookAndReadOpensTheReader() {
        val f = d.openBook(101)
        val list = list(f)
        // textIn scrolls the whole list until a TextView holds exactly the title.
        assertNotNull(d.textIn(list, "The Lantern Keeper's Daughter"))
        val chapters = d.awaitInList<DetailCatalogItem>(list) { it is DetailCatalogItem }
        // Passes when at least one text inside the catalog item contains "4".
        assertTrue(DetailDriver.texts(chapters).any { it.contains("4") })

        driver.click(f.requireView().findViewById<View>(R.id.book_detail_read))
        d.until("ReaderActivity")
        // The reader receives the book id as a string extra, not an int.
        assertEquals("101", driver.current!!.intent.getStringExtra("book_id"))
    }

    @Test
    fun aTagOpensItsBookList() {
        val f = d.openBook(101)
        val tag = d.awaitInList<TextView>(list(f)) { it is TextView && it.text.toString() == "Slow Burn" }
        // The tap goes to the tag text's parent view, not to the text itself.
        driver.click(tag.parent as View)
        driver.run(10_000) { driver.current?.javaClass?.simpleName == "TagBookListActivity" }
        assertEquals("TagBookListActivity", driver.current?.javaClass?.simpleName)
        // The tag list's intent data must carry the tag's name.
        assertTrue(driver.current!!.intent.data.toString().contains("Slow"))
    }

    @Test
    fun reportSendsTheChosenReason() {
        val f = d.openBook(101)
        val report = d.awaitInList<View>(list(f)) { it.id == R.id.detail_bottom_report_view }
        driver.click(report)
        // Waits until the dialog that holds the send button is up.
        driver.run(5_000) { driver.dialogs().lastOrNull()?.findViewById<View>(R.id.book_report_button) != null }
        val dialog = driver.dialogs().last()
        // Sending with no reason checked is refused with the app's message.
        driver.click(dialog.findViewById<View>(R.id.book_report_button))
        // The refusal shows right after the click, with no extra running.
        assertEquals(f.getString(R.string.book_report_error), d.toast())
        // Checking one reason makes the next send go to the server.
        driver.click(dialog.findViewById<RadioButton>(R.id.book_report_type2))
        driver.click(dialog.findViewById<View>(R.id.book_report_button))
        // The thanks toast comes only after the server's reply, so the test waits for it.
        driver.run(10_000) { d.toast() == "Thanks, we received your report" }
        assertEquals("Thanks, we received your report", d.toast())
    }
}

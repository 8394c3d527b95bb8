package com.alvozo.app.ui.reader.end

import app.start.AppDriver
import com.alvozo.app.ui.reader.ReaderSession
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentServerRule

/** The end page after a book's last chapter, and the same author's books, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class EndJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ContentServerRule()
    }

    private val s = ReaderSession()

    @Test
    fun turningPastTheLastChapterShowsTheEndPageWithTheServersRecommendation() {
        // The Map Without Edges: finished, three free chapters; its genre's other book is Salt and Starlight.
        s.openReaderAt(108, 10803)
        s.driver.run(40_000) {
            if (s.driver.current?.javaClass?.simpleName == "ReaderActivity") s.nextPage()
            s.driver.current?.javaClass?.simpleName == "EndActivity"
        }
        assertEquals("EndActivity", s.driver.current?.javaClass?.simpleName)
        val end = s.driver.current!!
        assertEquals(108, (end as EndActivity).bookId)
        // The book's last-page info and the recommendations come in by separate requests.
        s.driver.run(10_000) {
            AppDriver.tree(end.window.decorView).let { it.contains("Salt and Starlight") && it.contains(end.getString(R.string.status_text_finished)) }
        }
        val shown = AppDriver.tree(end.window.decorView)
        assertTrue(shown, shown.contains(end.getString(R.string.status_text_finished)))
        assertTrue(shown, shown.contains("Salt and Starlight"))
    }

    @Test
    fun theAuthorOnTheCoverPageListsTheSameAuthorsOtherBooks() {
        s.openReaderAt(101)
        s.driver.run(10_000) { s.find<android.view.View>(R.id.home_page_author) != null }
        s.click(R.id.home_page_author)
        s.driver.run(10_000) {
            val current = s.driver.current
            current?.javaClass?.simpleName == "SameAuthorActivity" &&
                AppDriver.tree(current.window.decorView).contains("Salt and Starlight")
        }
        assertEquals("SameAuthorActivity", s.driver.current?.javaClass?.simpleName)
        val shown = AppDriver.tree(s.driver.current!!.window.decorView)
        assertTrue(shown, shown.contains("Salt and Starlight"))
    }
}

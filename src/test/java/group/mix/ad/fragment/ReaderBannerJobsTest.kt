/*
 * Opens the reader for book 101 through a deep link against the local content server. It agrees to
 * the privacy dialog when it shows and waits until the reader's adContainer holds a TextView
 * reading "Ad". It checks that the banner's parent is visible and the slogan is gone. It then
 * opens a second reader from the same link and checks that this one also fills its container and
 * hides its slogan.
 */
package group.mix.ad.fragment

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.start.AppDriver
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentServerRule

/** The reader's bottom banner of the server's "reader_bottom" placement, through the banner stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReaderBannerJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ContentServerRule()
    }

    private val driver = AppDriver()

    /** The banner's container in the reader, once it holds the stand-in's "Ad" panel. */
    private fun banner(): ViewGroup? = driver.current?.findViewById<ViewGroup>(R.id.adContainer)
        ?.takeIf { c -> ArrayList<View>().also { c.findViewsWithText(it, "Ad", View.FIND_VIEWS_WITH_TEXT) }.any { (it as TextView).text == "Ad" } }

    @Test
    fun theReaderShowsTheBottomBannerInPlaceOfItsSlogan() {
        driver.launch(driver.launchIntent("readerlink://deeplink?deep_link_value=" + Uri.encode("readerlink://navigator/novel/read/101")))
        // The dialog check runs on every poll, because the privacy prompt may come up at any point
        // during the wait.
        driver.run(40_000) {
            driver.dialogs().lastOrNull()?.findViewById<View>(R.id.privacy_agree)?.let { driver.click(it) }
            // The wait ends only once both hold: the reader is in front and its container already
            // shows the "Ad" text.
            driver.current?.javaClass?.simpleName == "ReaderActivity" && banner() != null
        }
        assertEquals("ReaderActivity", driver.current?.javaClass?.simpleName)
        val container = banner()
        assertTrue("the reader's banner holds the ad placeholder", container != null)
        val reader = driver.current!!
        // The banner counts as shown only if its parent is visible and the slogan that it replaces
        // is GONE.
        assertEquals(View.VISIBLE, reader.findViewById<View>(R.id.adContainer_parent).visibility)
        assertEquals(View.GONE, reader.findViewById<View>(R.id.slogan_text).visibility)
        // That reader took the cached banner; a second one loads its own while open, and it too replaces the slogan.
        driver.launch(driver.launchIntent("readerlink://deeplink?deep_link_value=" + Uri.encode("readerlink://navigator/novel/read/101")))
        // The identity check, !==, waits for a new reader instance rather than the first one still
        // in front.
        driver.run(40_000) { driver.current !== reader && driver.current?.javaClass?.simpleName == "ReaderActivity" && banner() != null }
        assertTrue("the second reader's banner holds the ad placeholder", driver.current !== reader && banner() != null)
        // Two more seconds pass before the slogan is checked, so that a later change to its
        // visibility in the second reader is seen.
        driver.run(2_000)
        assertEquals(View.GONE, driver.current!!.findViewById<View>(R.id.slogan_text).visibility)
    }
}

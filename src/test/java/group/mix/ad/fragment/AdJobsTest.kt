package group.mix.ad.fragment

import android.net.Uri
import android.view.KeyEvent
import android.view.View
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

/** The ads the server's configuration places, shown through the ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ContentServerRule()
    }

    private val driver = AppDriver()

    private fun shown(root: View): List<View> = if (!root.isShown) emptyList() else
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun leavingTheReaderShowsTheBetweenChaptersInterstitialUntilItIsClosed() {
        driver.launch(driver.launchIntent("readerlink://deeplink?deep_link_value=" + Uri.encode("readerlink://navigator/novel/read/101")))
        driver.run(40_000) {
            driver.dialogs().lastOrNull()?.findViewById<View>(R.id.privacy_agree)?.let { driver.click(it) }
            driver.current?.javaClass?.simpleName == "ReaderActivity"
        }
        driver.run(5_000)
        assertEquals("ReaderActivity", driver.current?.javaClass?.simpleName)
        // Back leaves the reader (answering the add-to-library prompt with its left button).
        driver.run(20_000) {
            val current = driver.current!!
            if (current is InterstitialAdMobActivity) return@run true
            val no = driver.dialogs().lastOrNull()?.findViewById<View>(R.id.dialog_left_btn)
                ?: current.window.decorView.let { shown(it) }.firstOrNull { it.id == R.id.dialog_left_btn }
            if (no != null) driver.click(no) else {
                current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                current.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            driver.run(1_000)
            false
        }
        val ad = driver.current
        assertTrue("the interstitial is in front: ${ad?.javaClass?.name}", ad is InterstitialAdMobActivity)
        // The stand-in shows its placeholder; a tap closes it and the ad page finishes.
        driver.run(5_000) { shown(ad!!.window.decorView).any { it is TextView && it.text == "Ad" } }
        val placeholder = shown(ad!!.window.decorView).first { it is TextView && it.text == "Ad" }.parent as View
        driver.click(placeholder)
        driver.run(3_000) { ad.isFinishing }
        assertTrue(ad.isFinishing)
    }
}

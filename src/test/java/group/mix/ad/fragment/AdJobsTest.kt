package group.mix.ad.fragment

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.start.AppDriver
import com.alvozo.app.ui.reader.ReaderSession
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.ContentServer
import testsupport.ContentServerRule

/** The ads the server's configuration places, shown through the ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ContentServerRule()

        /** The reader's pages are laid out with the fonts' real measures (the native ad page's test). */
        @BeforeClass @JvmStatic fun nativeGraphics() = testsupport.loadNativeRuntime()
    }

    private val driver = AppDriver()

    /** Book 101's fourth chapter in the reader, bought at its unlock page with the new account's coins. */
    private fun unlockedFourthChapter(): ReaderSession = ReaderSession(driver).apply {
        openReaderAt(101, 10104)
        driver.run(10_000) { find<View>(R.id.bulk_unlock_button) != null && catalogLoaded() }
        click(R.id.bulk_unlock_button)
        driver.run(10_000) { words().contains("The last page of her father's log") }
    }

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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h300dp")
    fun theChaptersNativeAdPageFollowsItsPagesFromTheFourthChapterOn() {
        // The server's chapter_ads_native placement (loopUnit "5", loopNum 2): an ad page after every
        // two pages of a chapter from the book's fourth on. Book 101's fourth, bought with the new
        // account's coins, takes two pages on this screen; the ad page, the stand-in's "Ad", follows them.
        val s = unlockedFourthChapter()
        // Looked for on the page on screen only: the reader may already lay out the page after it.
        val ad = { ArrayList<View>().also { s.reader()?.binding?.readerPageView?.getCurrentPageView()?.findViewsWithText(it, "Ad", View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown } }
        assertTrue(s.words(), s.words().contains("The last page of her father's log") && !ad())
        s.nextPage()
        s.driver.run(3_000) { s.words().contains("Three words rose") }
        assertTrue(s.words(), s.words().contains("Three words rose") && !ad())
        s.nextPage()
        s.driver.run(3_000) { ad() }
        assertTrue("no ad page after the chapter's pages: " + s.words(), ad() && s.words().isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w320dp-h300dp")
    fun theAdPagesRewardedAdStillGrantsItsAdFreeTimeWhenTheServerFailsToRecordIt() {
        // The reader's ad-free placement (id 16), which the server drops (its id changes) while its ad
        // plays: the finish report fails, yet the ad was watched to its end.
        val placement = mutableMapOf<String, Any>("id" to 16, "page" to "reader_rewarded_adsfree", "adType" to "rewarded",
            "title" to "Ad-free reading", "reward" to 0)
        ContentServer.addToCatalogue("adPlacements", placement)
        val s = unlockedFourthChapter()
        s.nextPage()
        s.nextPage()
        // The chapter's ad page offers its watch-ad button; the rewarded ad's placeholder covers the reader.
        val watch = { s.reader()?.binding?.readerPageView?.findViewById<View>(R.id.ad_close_watch_ad)?.takeIf { it.isShown } }
        s.driver.run(5_000) { watch() != null }
        s.driver.click(watch() ?: error("no watch-ad button: " + s.words()))
        // (The stand-in's panel over the reader's content, not the ad page's own "Ad".)
        val ad = { s.driver.current!!.findViewById<android.view.ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map(c::getChildAt) }
            .lastOrNull { ((it as? android.view.ViewGroup)?.getChildAt(0) as? TextView)?.text == "Ad" } }
        s.driver.run(5_000) { ad() != null }
        placement["id"] = 17
        s.driver.click(ad() ?: error("no ad placeholder"))
        s.driver.run(5_000) { s.reader()!!.adFreeRewarded }
        assertTrue("the watched ad's ad-free time is granted", s.reader()!!.adFreeRewarded)
    }
}

// The locked-chapter job, split from the reader's other jobs (ReaderMoreJobsTest.kt): the reader opened by link on a
// locked chapter shows its unlock page (price 20, balance 50), bulk_unlock_button buys the chapter and shows its text,
// turning on stops at the next chapter's unlock page and its unlock shows "The riders found her" (balance 15: the
// account's 5 check-in vouchers went first), book
// 105's 20-coin chapter opens RewardsActivity. auto_subscribe=1 goes only with the unlock button's own fetch of the
// chapter (the server buys it then, the app's choice); the preloads of the chapters beside it send 0.
// Book 104's locked chapter unlocks with the rewarded ad (watch_ad_button): the ad stand-in's close reports it to the
// server (ads.finish_new with the chapter's id, placement chapter_video_unlock), which unlocks it; the reader reloads it.
package com.alvozo.app.ui.reader

import android.view.ViewGroup
import android.widget.TextView
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.ContentServerRule

/** The reader's locked-chapter job (see the top), from the app's start on the content server stand-in's books. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderLockedJobsTest {
    private val s = ReaderSession()

    @Test
    fun aLockedChapterUnlocksWithTheBalanceAndTooSmallABalanceLeadsToTopUp() {
        s.openReaderAt(103, 10303)
        s.driver.run(10_000) { s.find<TextView>(R.id.bulk_unlock_button) != null && s.catalogLoaded() }
        // The unlock page, not the chapter's text (the app shows its own line where a page has no text).
        assertFalse(s.words(), s.words().contains("In eight halls"))
        assertEquals("20", s.find<TextView>(R.id.unlock_coins)!!.text.toString())
        assertEquals("50", s.find<TextView>(R.id.tv_coin_value)!!.text.toString())
        s.click(R.id.bulk_unlock_button)
        s.driver.run(10_000) { s.words().contains("In eight halls") }
        assertTrue(s.words(), s.words().contains("In eight halls across the kingdom"))
        // The next locked chapter takes the balance down to 15 coins (a spend takes the day's 5 check-in vouchers
        // first): turning on reaches its unlock page
        // (or its text, were it bought already), the last chapter, so no further turn (that would open the end page).
        var turns = 0
        while (s.find<TextView>(R.id.bulk_unlock_button) == null && !s.words().contains("The riders") && turns++ < 40) s.nextPage()
        s.driver.run(10_000) { s.find<TextView>(R.id.bulk_unlock_button) != null || s.words().contains("The riders") }
        if (s.find<TextView>(R.id.bulk_unlock_button) != null) s.click(R.id.bulk_unlock_button)
        s.driver.run(10_000) { s.words().contains("The riders found her") }
        // Another book's 20-coin chapter: too small a balance opens the rewards (top-up) screen.
        s.openReaderAt(105, 10503)
        s.driver.run(10_000) { s.find<TextView>(R.id.bulk_unlock_button) != null }
        assertEquals("15", s.find<TextView>(R.id.tv_coin_value)!!.text.toString())
        s.click(R.id.bulk_unlock_button)
        s.driver.run(5_000) { s.driver.current?.javaClass?.simpleName == "RewardsActivity" }
        assertEquals("RewardsActivity", s.driver.current?.javaClass?.simpleName)
    }

    @Test
    fun aLockedChapterUnlocksWithTheRewardedAd() {
        s.openReaderAt(104, 10403)
        s.driver.run(10_000) { s.find<TextView>(R.id.watch_ad_button) != null }
        assertEquals("15", s.find<TextView>(R.id.unlock_coins)!!.text.toString())
        // The reader's balance on the server (its device's account): the ad pays, not the coins.
        val balance = { Regex("\"balance\":\\d+").find(DetailDriver.post("v1/free/cfg", state.AppState.DEVICE_ID))?.value }
        val before = balance()
        assertTrue("no balance", before != null)
        s.click(R.id.watch_ad_button)
        // The rewarded ad stand-in covers the reader's content; its close pays the reward (the server unlocks the chapter).
        val ad = { s.driver.current?.findViewById<ViewGroup>(android.R.id.content)?.let { if (it.childCount > 1) it.getChildAt(it.childCount - 1) else null } }
        s.driver.run(10_000) { ad() != null }
        s.driver.click(ad() ?: error("no ad placeholder"))
        s.driver.run(15_000) { s.words().contains("He sold clouds") }
        assertTrue(s.words(), s.words().contains("He sold clouds in glass jars"))
        assertEquals(null, s.find<TextView>(R.id.watch_ad_button))
        assertEquals(before, balance())
    }

    companion object {
        @get:ClassRule @JvmStatic val server = ContentServerRule()

        /** Pages are laid out with the fonts' real measures, so a touch finds its paragraph. */
        @BeforeClass @JvmStatic fun nativeGraphics() = testsupport.loadNativeRuntime()
    }
}

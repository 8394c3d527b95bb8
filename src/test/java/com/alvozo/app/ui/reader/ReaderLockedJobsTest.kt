// The locked-chapter job, split from the reader's other jobs (ReaderMoreJobsTest.kt): the reader opened by link on a
// locked chapter shows its unlock page (price 20, balance 50), bulk_unlock_button buys the chapter and shows its text,
// turning on stops at the next chapter's unlock page and its unlock shows "The riders found her" (balance 10), book
// 105's 20-coin chapter opens RewardsActivity. auto_subscribe=1 goes only with the unlock button's own fetch of the
// chapter (the server buys it then, the app's choice); the preloads of the chapters beside it send 0.
package com.alvozo.app.ui.reader

import android.widget.TextView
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
        s.driver.run(10_000) { s.find<TextView>(R.id.bulk_unlock_button) != null }
        // The unlock page, not the chapter's text (the app shows its own line where a page has no text).
        assertFalse(s.words(), s.words().contains("In eight halls"))
        assertEquals("20", s.find<TextView>(R.id.unlock_coins)!!.text.toString())
        assertEquals("50", s.find<TextView>(R.id.tv_coin_value)!!.text.toString())
        s.click(R.id.bulk_unlock_button)
        s.driver.run(10_000) { s.words().contains("In eight halls") }
        assertTrue(s.words(), s.words().contains("In eight halls across the kingdom"))
        // The next locked chapter takes the balance down to 10 coins: turning on reaches its unlock page
        // (or its text, were it bought already), the last chapter, so no further turn (that would open the end page).
        var turns = 0
        while (s.find<TextView>(R.id.bulk_unlock_button) == null && !s.words().contains("The riders") && turns++ < 40) s.nextPage()
        s.driver.run(10_000) { s.find<TextView>(R.id.bulk_unlock_button) != null || s.words().contains("The riders") }
        if (s.find<TextView>(R.id.bulk_unlock_button) != null) s.click(R.id.bulk_unlock_button)
        s.driver.run(10_000) { s.words().contains("The riders found her") }
        // Another book's 20-coin chapter: too small a balance opens the rewards (top-up) screen.
        s.openReaderAt(105, 10503)
        s.driver.run(10_000) { s.find<TextView>(R.id.bulk_unlock_button) != null }
        assertEquals("10", s.find<TextView>(R.id.tv_coin_value)!!.text.toString())
        s.click(R.id.bulk_unlock_button)
        s.driver.run(5_000) { s.driver.current?.javaClass?.simpleName == "RewardsActivity" }
        assertEquals("RewardsActivity", s.driver.current?.javaClass?.simpleName)
    }

    companion object {
        @get:ClassRule @JvmStatic val server = ContentServerRule()

        /** Pages are laid out with the fonts' real measures, so a touch finds its paragraph. */
        @BeforeClass @JvmStatic fun nativeGraphics() = testsupport.loadNativeRuntime()
    }
}

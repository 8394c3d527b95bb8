package com.alvozo.app.ui.reader

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentServerRule

/** The reader's jobs, each from the app's start on the content server stand-in's books. */
@RunWith(RobolectricTestRunner::class)
class ReaderJobsTest {
    @get:Rule
    val server = ContentServerRule()

    private val s = ReaderSession()

    @Test
    fun aBookOpenedFromItsDetailIsReadPageByPageAndKeepsItsPlace() {
        s.start("readerlink://navigator/novel/detail/101")
        s.driver.run(20_000) { s.find<TextView>(R.id.book_detail_read) != null }
        s.click(R.id.book_detail_read)
        s.waitForReader { it.binding!!.readerPageView.hasPages() }
        // The cover page first, then the first chapter's text, fetched and decoded.
        assertTrue(s.turnUntil("Elsie climbed the hundred and twelve steps") < 5)
        // Turning on crosses into the next chapter, and back again.
        s.turnUntil("At dawn she found him among the weed")
        assertTrue(s.words().contains("At dawn"))
        s.previousPage()
        assertTrue(s.words(), s.words().contains("a bell was ringing"))
        // The chapter list in the drawer jumps to a chapter.
        s.showMenu()
        s.click(R.id.reader_setting_catalog)
        val catalog = s.reader()!!.binding!!.readerCatalog
        s.driver.run(5_000) { catalog.isShown && catalog.adapter.count == 4 }
        catalog.performItemClick(catalog.getChildAt(1), 1, catalog.adapter.getItemId(1))
        s.driver.run(10_000) { s.words().contains("At dawn") }
        assertTrue(s.words().contains("At dawn"))
        // Opened again from the detail page, the book goes on where the reading stopped.
        s.leaveReader()
        assertEquals("BookDetailActivity", s.driver.current?.javaClass?.simpleName)
        s.click(R.id.book_detail_read)
        s.waitForReader()
        assertTrue(s.words(), s.words().contains("At dawn"))
    }

    @Test
    fun aLockedChapterUnlocksWithTheBalanceAndTooSmallABalanceLeadsToTopUp() {
        s.openReaderAt(103, 10303)
        s.driver.run(10_000) { s.find<TextView>(R.id.bulk_unlock_button) != null }
        assertEquals("", s.words().trim())
        assertEquals("20", s.find<TextView>(R.id.unlock_coins)!!.text.toString())
        assertEquals("50", s.find<TextView>(R.id.tv_coin_value)!!.text.toString())
        s.click(R.id.bulk_unlock_button)
        s.driver.run(10_000) { s.words().contains("In eight halls") }
        assertTrue(s.words(), s.words().contains("In eight halls across the kingdom"))
        // The next locked chapter takes the balance down to 10 coins.
        s.turnUntil("glowing red")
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

    @Test
    fun aBookmarkIsAddedListedAndRemoved() {
        val reader = s.openReaderAt(101, 10101)
        val binding = reader.binding!!
        s.showMenu()
        s.driver.click(reader.moreMenu.idToView[R.id.reader_menu_more_bookmark])
        s.driver.run(5_000) { binding.readerPageView.getCurrentBookmarkPosition().isNotEmpty() }
        assertTrue(binding.readerPageView.getCurrentBookmarkPosition().isNotEmpty())
        s.showMenu()
        s.click(R.id.reader_setting_catalog)
        s.click(R.id.table_mark)
        s.driver.run(5_000) { binding.bookmarksList.adapter!!.itemCount == 1 }
        assertEquals(1, binding.bookmarksList.adapter!!.itemCount)
        val item = s.texts(binding.bookmarksList)
        assertTrue(item, item.contains("The Lamp at Midnight"))
        // The same button on a marked page takes the mark away.
        binding.readerRoot.closeDrawers()
        s.showMenu()
        s.driver.click(reader.moreMenu.idToView[R.id.reader_menu_more_bookmark])
        s.driver.run(5_000) { binding.bookmarksList.adapter!!.itemCount == 0 }
        assertTrue(binding.readerPageView.getCurrentBookmarkPosition().isEmpty())
        assertEquals(0, binding.bookmarksList.adapter!!.itemCount)
    }

    @Test
    fun readerSettingsAreKeptAcrossOpenings() {
        val first = s.openReaderAt(101, 10101)
        val size = first.getPageLayout().option.textSize()
        val theme = first.getPageLayout().option.theme.themeId()
        s.showMenu()
        s.click(R.id.reader_settings_display)
        s.click(R.id.reader_setting_font_big)
        s.click(R.id.reader_setting_font_big)
        s.click(R.id.reader_setting_theme_3)
        val biggerSize = first.getPageLayout().option.textSize()
        assertTrue(biggerSize > size)
        assertNotEquals(theme, first.getPageLayout().option.theme.themeId())
        val chosenTheme = first.getPageLayout().option.theme.themeId()
        s.leaveReader()
        val second = s.openReaderAt(102, 10201)
        assertNotEquals(first, second)
        assertEquals(biggerSize, second.getPageLayout().option.textSize())
        assertEquals(chosenTheme, second.getPageLayout().option.theme.themeId())
    }

    @Test
    fun aLongPressOnAParagraphOpensItsCommentEntry() {
        val reader = s.openReaderAt(101, 10101)
        val page = reader.binding!!.readerPageView
        val t = SystemClock.uptimeMillis()
        val x = page.width / 2f
        val y = page.height * 0.2f
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        s.driver.run(900)
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y, 0))
        s.driver.run(2_000) { reader.tooltipLayer != null }
        assertTrue("the paragraph was selected", reader.sourceKey.isNotBlank())
        val tooltip = reader.tooltipLayer!!.viewHolder.child
        s.driver.click(tooltip!!)
        s.driver.run(5_000) { reader.childFragmentManager.findFragmentByTag("PostCommentDialogFragment") != null }
        assertNotNull(reader.childFragmentManager.findFragmentByTag("PostCommentDialogFragment"))
    }

    @Test
    fun leavingABookNotOnTheShelfOffersToAddIt() {
        s.openReaderAt(102, 10201)
        s.back()
        s.driver.run(3_000) { s.reader()!!.childFragmentManager.findFragmentByTag("AddToLibraryDialog") != null }
        assertNotNull(s.reader()!!.childFragmentManager.findFragmentByTag("AddToLibraryDialog"))
        s.click(R.id.dialog_right_btn)
        s.driver.run(3_000)
        // On the shelf now: opened again, leaving asks nothing.
        val again = s.openReaderAt(102, 10201)
        s.back()
        s.driver.run(3_000)
        assertNull(again.childFragmentManager.findFragmentByTag("AddToLibraryDialog"))
        assertFalse(s.driver.current is ReaderActivity && !s.driver.current!!.isFinishing)
    }
}

package com.alvozo.app.ui.reader

import android.os.SystemClock
import android.view.MotionEvent
import com.alvozo.app.ui.mine.AccountSteps
import com.alvozo.app.ui.mine.signIn
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import testsupport.ContentServerRule

/** The reader's bookmark, settings and paragraph-comment jobs, each from the app's start on the content server stand-in's books. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderMoreJobsTest {
    private val s = ReaderSession()

    @After
    fun drawOnlyWhereAsked() = ShadowView.setUseRealDrawTraversals(false)

    companion object {
        @get:ClassRule @JvmStatic val server = ContentServerRule()

        /** Pages are laid out with the fonts' real measures, so a touch finds its paragraph. */
        @BeforeClass @JvmStatic fun nativeGraphics() = testsupport.loadNativeRuntime()
    }

    @Test
    fun aBookmarkIsAddedListedAndRemoved() {
        // The window draws its frames as a device does: the page marks a bookmarked page as it draws it.
        ShadowView.setUseRealDrawTraversals(true)
        val reader = s.openReaderAt(101, 10102)
        val binding = reader.binding!!
        // The mark goes on the chapter's last page.
        s.turnUntil("She told him it was lit")
        val marked = s.words()
        s.showMenu()
        s.driver.click(reader.moreMenu.idToView[R.id.reader_menu_more_bookmark])
        s.driver.run(5_000) { binding.readerPageView.getCurrentBookmarkPosition().isNotEmpty() }
        assertTrue(binding.readerPageView.getCurrentBookmarkPosition().isNotEmpty())
        // Back on the chapter's first page, the bookmark's row opens the marked page.
        s.turnUntil("At dawn", forward = false)
        s.showMenu()
        s.click(R.id.reader_setting_catalog)
        s.click(R.id.table_mark)
        s.driver.run(5_000) { s.texts(binding.bookmarksList).contains("A Man on the Rocks") }
        assertEquals(1, binding.bookmarksList.adapter!!.itemCount)
        val item = s.texts(binding.bookmarksList)
        assertTrue(item, item.contains("A Man on the Rocks"))
        s.driver.click(binding.bookmarksList.getChildAt(0))
        s.driver.run(5_000) { s.words() == marked }
        assertEquals(marked, s.words())
        // The same button on a marked page takes the mark away.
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
        s.click(R.id.reader_setting_animation_vertical)
        val biggerSize = first.getPageLayout().option.textSize()
        assertTrue(biggerSize > size)
        assertNotEquals(theme, first.getPageLayout().option.theme.themeId())
        val chosenTheme = first.getPageLayout().option.theme.themeId()
        s.leaveReader()
        val second = s.openReaderAt(102, 10201)
        assertNotEquals(first, second)
        assertEquals(biggerSize, second.getPageLayout().option.textSize())
        assertEquals(chosenTheme, second.getPageLayout().option.theme.themeId())
        assertTrue(second.binding!!.readerSettingView.findViewById<android.widget.CompoundButton>(R.id.reader_setting_animation_vertical).isChecked)
        assertTrue(second.binding!!.readerPageView.pageAnimator is animator.VerticalPageAnimator)
    }

    @Test
    fun aLongPressOnAParagraphOpensItsCommentEntry() {
        // Paragraph comments need a signed-in account (ServiceLocator.isVip; a guest is sent to the
        // login screen): the reader signs in first, from the mine tab, as CommentPostJobsTest does.
        val steps = AccountSteps()
        steps.startToMine()
        steps.signIn()
        val reader = s.openReaderAt(101, 10101)
        val page = reader.binding!!.readerPageView
        val t = SystemClock.uptimeMillis()
        val x = page.width / 2f
        val y = page.height * 0.35f
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        s.driver.run(900)
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y, 0))
        s.driver.run(2_000) { reader.tooltipLayer != null }
        assertTrue("the paragraph was selected", reader.sourceKey.isNotBlank())
        val selected = reader.sourceKey
        val tooltip = reader.tooltipLayer!!.viewHolder.child
        s.driver.click(tooltip!!)
        s.driver.run(5_000) { reader.childFragmentManager.findFragmentByTag("PostCommentDialogFragment") != null }
        assertNotNull(reader.childFragmentManager.findFragmentByTag("PostCommentDialogFragment"))
        // The comment posted there is stored on the pressed paragraph (the server numbers them from 1).
        val dialog = (reader.childFragmentManager.findFragmentByTag("PostCommentDialogFragment") as androidx.fragment.app.DialogFragment).dialog!!
        dialog.findViewById<android.widget.EditText>(R.id.comment_edit_input).setText("The lamp scene is lovely")
        s.driver.run(1_000) { dialog.findViewById<android.view.View>(R.id.comment_edit_submit).isEnabled }
        s.driver.click(dialog.findViewById(R.id.comment_edit_submit))
        val stored = { org.json.JSONObject(com.alvozo.app.ui.bookdetail.DetailDriver.post("v1/comment.list", "reader-b", "comment_target" to 101, "chapter_id" to 10101))
            .getJSONObject("data").getJSONArray("data").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.firstOrNull { it.getString("content") == "The lamp scene is lovely" } }
        s.driver.run(10_000) { stored() != null }
        assertEquals(selected.trim(), stored()!!.getString("paragraph").trim())
    }
}

package com.alvozo.app.ui.reader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.DialogFragment
import com.alvozo.app.ui.mine.AccountSteps
import com.alvozo.app.ui.mine.signIn
import extra.ChapterEndExtra
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.ContentServerRule

/** The reader's chapter-end gift entry (job 4), from the app's start on the content server stand-in's book. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderGiftEntryJobsTest {
    private val s = ReaderSession()

    companion object {
        @get:ClassRule @JvmStatic val server = ContentServerRule()

        /** Pages laid out and drawn with the fonts' real measures. */
        @BeforeClass @JvmStatic fun nativeGraphics() = testsupport.loadNativeRuntime()
    }

    @Test
    fun theChapterEndGiftEntryOpensTheGiftDialogForTheBook() {
        // Gifts need a signed-in account (a guest is sent to the login screen first).
        val steps = AccountSteps()
        steps.startToMine()
        steps.signIn()
        val pages = s.openReaderAt(101, 10101).binding!!.readerPageView
        s.turnUntil(max = 30) { pages.getCurrentPageView()?.showChapterEnd == true }
        // The screen drawn as a device's frame does: the end page draws its gift and comment block.
        val screen = s.driver.current!!.window.decorView
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        val gift = (pages.getCurrentPageView()!!.pageExtra as ChapterEndExtra).tapToPayRect!!
        assertTrue("the chapter-end gift entry is drawn", !gift.isEmpty)
        val t = SystemClock.uptimeMillis()
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, gift.centerX(), gift.centerY(), 0))
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, gift.centerX(), gift.centerY(), 0))
        val dialog = { s.reader()?.childFragmentManager?.findFragmentByTag("send_gift") as? DialogFragment }
        s.driver.run(5_000) { dialog()?.dialog?.isShowing == true }
        assertTrue("the gift dialog is shown", dialog()?.dialog?.isShowing == true)
        assertEquals(101, dialog()!!.requireArguments().getInt("book_id"))
    }
}

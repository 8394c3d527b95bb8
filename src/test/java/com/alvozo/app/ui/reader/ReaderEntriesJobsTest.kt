package com.alvozo.app.ui.reader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.locator.ServiceLocator
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The reader's chapter-end comment entry (job 4), from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderEntriesJobsTest : com.alvozo.app.ui.library.ServerJobs() {
    /** Pages laid out and drawn with the fonts' real measures. */
    companion object { @BeforeClass @JvmStatic fun nativeGraphics() = testsupport.loadNativeRuntime() }
    /** The account steps hand a finished screen's result back to its starter, as Android does (the Google sign-in screen's). */
    private val steps = com.alvozo.app.ui.mine.AccountSteps()
    private val s = ReaderSession(steps.driver)

    /** Turns to the chapter's end page and draws the screen, as a device's frame does. */
    private fun toChapterEnd(): android.graphics.RectF {
        val pages = s.reader()!!.binding!!.readerPageView
        s.turnUntil(max = 30) { pages.getCurrentPageView()?.showChapterEnd == true }
        val screen = s.driver.current!!.window.decorView
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        val entry = pages.getCurrentPageView()!!.chapterCommentRect
        assertTrue("the chapter-end comment entry is drawn", !entry.isEmpty)
        return entry
    }

    private fun tapAt(x: Float, y: Float) {
        val pages = s.reader()!!.binding!!.readerPageView
        val t = SystemClock.uptimeMillis()
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        s.driver.run(500)
    }

    /** Opens book 101 at [chapterId] and, as a guest, taps its chapter end's comment entry: the sign-in screen comes up. */
    private fun tapTheCommentEntryAsAGuest(chapterId: Int) {
        s.openReaderAt(101, chapterId)
        val entry = toChapterEnd()
        tapAt(entry.centerX(), entry.centerY())
        s.driver.run(10_000) { s.driver.current?.javaClass?.simpleName == "LoginActivity" }
        assertEquals("LoginActivity", s.driver.current?.javaClass?.simpleName)
    }

    @Test
    fun theChapterEndCommentEntryAsksAGuestToSignInThenOpensTheChapterComments() {
        tapTheCommentEntryAsAGuest(10101)
        // Signed in with Google (the stand-in hands back a token for a local account), back in the reader.
        s.driver.click(s.driver.current!!.findViewById<View>(R.id.login_google))
        steps.run(15_000) { ServiceLocator.isVip() }
        assertTrue("signed in with the provider's account", ServiceLocator.isVip())
        if (s.driver.current?.javaClass?.simpleName == "LoginActivity") s.back()
        s.waitForReader()
        val entry = toChapterEnd()
        s.driver.run(500)
        tapAt(entry.centerX(), entry.centerY())
        val comments = { s.reader()?.childFragmentManager?.findFragmentByTag("PostCommentDialogFragment-Chapter") }
        s.driver.run(5_000) { comments() != null }
        assertNotNull(comments())
    }

    @Test
    fun aTapOnTheChapterEndCommentEntryLeavesThePageAsItIs() {
        tapTheCommentEntryAsAGuest(10102)
        s.back()
        val pages = s.waitForReader().binding!!
        assertTrue("still on the chapter's end page", pages.readerPageView.getCurrentPageView()!!.showChapterEnd)
        assertTrue("the menu stays shut", !pages.readerSettingView.isMenuShowing())
    }
}

package com.alvozo.app.ui.reader

import android.net.Uri
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.ui.reader_group.ReaderGroupFragment
import app.start.AppDriver
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/**
 * Runs the app from its launcher as StartTest does (privacy dialog agreed, then the main screen),
 * with a link handed over where a job starts from one, and works the reader as a reader's fingers
 * would: taps on the page, back key, buttons found in the screen's view tree.
 */
class ReaderSession(val driver: AppDriver = AppDriver()) {

    fun start(link: String? = null) {
        driver.launch(driver.launchIntent(link?.let { "readerlink://deeplink?deep_link_value=" + Uri.encode(it) }))
        driver.run(30_000) {
            // The privacy dialog of the first open is agreed to with its own button.
            val agree = driver.dialogs().lastOrNull()?.findViewById<View>(R.id.privacy_agree)?.also { driver.click(it) }
            val screen = driver.current?.javaClass?.simpleName
            agree == null && screen != "SplashActivity" && (link == null || screen != "MainActivity")
        }
    }

    /** Starts the app on the reader's own link and waits until the chapter's text is on the page. */
    fun openReaderAt(bookId: Int, chapterId: Int? = null): ReaderGroupFragment {
        start("readerlink://navigator/novel/read/$bookId" + (chapterId?.let { "/$it" } ?: ""))
        return waitForReader()
    }

    fun waitForReader(until: (ReaderGroupFragment) -> Boolean = { words().isNotEmpty() }): ReaderGroupFragment {
        driver.run(20_000) { reader()?.let { it.isReady() && until(it) } == true }
        assertEquals("ReaderActivity", driver.current?.javaClass?.simpleName)
        return reader()!!
    }

    fun reader(): ReaderGroupFragment? = (driver.current as? ReaderActivity)?.supportFragmentManager
        ?.findFragmentByTag("ReaderGroupFragment") as? ReaderGroupFragment

    /** The book's chapter list is loaded; the unlock button sends no request before it (ReaderGroupCallback 0). */
    fun catalogLoaded(): Boolean = reader()?.viewModel()?.catalogSubject?.value?.data != null

    /** The text of the page on screen. */
    fun words(): String = reader()?.binding?.readerPageView?.getChapterPageWords() ?: ""

    /** A tap on the page at the given share of its width and height. */
    fun tapPage(x: Float, y: Float) {
        val page = reader()!!.binding!!.readerPageView
        val px = page.width * x
        val py = page.height * y
        val t = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0))
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0))
        driver.run(400)
    }

    /** The page view turns forward on a tap in its left quarter (ReaderGestureListener). */
    fun nextPage() = tapPage(0.1f, 0.5f)

    fun previousPage() = tapPage(0.9f, 0.5f)

    /** Shows the reader's menu with a tap in the page's middle. */
    fun showMenu() = tapPage(0.5f, 0.5f)

    /** Turns forward until [text] is on the page; the number of turns it took. */
    fun turnUntil(text: String, forward: Boolean = true, max: Int = 40): Int = turnUntil(forward, max) { words().contains(text) }

    /** Turns until [shown] holds; the number of turns it took. */
    fun turnUntil(forward: Boolean = true, max: Int = 40, shown: () -> Boolean): Int {
        var turns = 0
        while (!shown() && turns < max) {
            if (forward) nextPage() else previousPage()
            driver.run(3_000, shown)
            turns++
        }
        return turns
    }

    /**
     * Leaves the reader as a reader does: back, answering the add-to-shelf prompt with "No" and
     * closing what the app shows on the way out, until the reader is gone.
     */
    fun leaveReader() {
        repeat(8) {
            val current = driver.current ?: return@repeat
            when {
                current is ReaderActivity &&
                    reader()?.childFragmentManager?.findFragmentByTag("AddToLibraryDialog") != null -> click(R.id.dialog_left_btn)
                current is ReaderActivity &&
                    reader()?.childFragmentManager?.findFragmentByTag("ExitReaderLandeTro") != null -> click(R.id.tv_exit_reader)
                current is ReaderActivity -> back()
                current.javaClass.simpleName.contains("Ad") -> adPlaceholder(current.window.decorView)?.let { driver.click(it) }
                else -> return@repeat
            }
            driver.run(1_000)
        }
        assertTrue(driver.current !is ReaderActivity)
    }

    /** The ad stand-in's placeholder (the panel around its "Ad" text), which a tap closes. */
    private fun adPlaceholder(view: View): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text == "Ad") return view.parent as View
        if (view is ViewGroup) for (i in 0 until view.childCount) adPlaceholder(view.getChildAt(i))?.let { return it }
        return null
    }

    /** All the text shown under [view], one line each. */
    fun texts(view: View): String = AppDriver.tree(view)

    fun back() {
        val activity = driver.current!!
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        driver.run(500)
    }

    /** The first shown view with [id] in the screen in front (dialogs first, then the activity). */
    fun <T : View> find(id: Int): T? {
        for (dialog in driver.dialogs().reversed()) {
            dialog.window?.decorView?.let { shown<T>(it, id) }?.let { return it }
        }
        return driver.current?.window?.decorView?.let { shown(it, id) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> shown(view: View, id: Int): T? {
        if (!view.isShown) return null
        if (view.id == id) return view as T
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) shown<T>(view.getChildAt(i), id)?.let { return it }
        }
        return null
    }

    fun click(id: Int) {
        val view = requireNotNull(find<View>(id)) { "no shown view " + driver.app.resources.getResourceEntryName(id) }
        driver.click(view)
        driver.run(300)
    }
}

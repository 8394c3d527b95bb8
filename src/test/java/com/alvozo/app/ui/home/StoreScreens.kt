package com.alvozo.app.ui.home

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import com.hotbuku.hotbuku.R
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import server.ContentServer

/*
 * What the store browsing tests share: the start as a device runs it (launcher, privacy dialog,
 * main screen; with a link, the screen the link names), and reading or tapping what the front
 * screen shows.
 */

/** Starts through the launcher (with [link], the VIEW intent of that link), agrees, waits for [screen]. */
fun AppDriver.startTo(screen: String, link: String? = null) {
    launch(launchIntent(link))
    driveTo(screen, 30_000) {
        dialogs().lastOrNull()?.findViewById<View>(R.id.privacy_agree)?.let { click(it) }
    }
}

/** Starts to the discover tab and scrolls its sections, a row at a time, until a shown view passes [find]; returns it. */
fun AppDriver.findOnDiscover(find: (View) -> Boolean): View {
    startTo("MainActivity")
    waitForText("Editor's picks")
    val list = bookList()
    var at = 0
    while (shownViews().none(find) && at < list.adapter!!.itemCount) {
        list.scrollToPosition(at++)
        run(100)
    }
    return shownViews().first(find)
}

/** Taps the discover tab's text [text] (its sections scrolled to it); runs until [screen] is in front. */
fun AppDriver.tapOnDiscover(text: String, screen: String) {
    findOnDiscover { it is TextView && it.text.toString() == text }
    clickText(text)
    driveTo(screen)
}

/** Runs the app until the front activity is [screen], doing [each] on every turn; asserts it got there. */
fun AppDriver.driveTo(screen: String, millis: Long = 15_000, each: () -> Unit = {}) {
    run(millis) {
        each()
        current?.javaClass?.simpleName == screen
    }
    assertEquals(screen, current?.javaClass?.simpleName)
}

/** The views shown in the front activity's window (on screen: not a pager's page beside the shown one). */
fun AppDriver.shownViews(): List<View> {
    val out = ArrayList<View>()
    val rect = Rect()
    fun walk(v: View) {
        if (!v.isShown || !v.getGlobalVisibleRect(rect)) return
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    current?.window?.decorView?.let(::walk)
    return out
}

/** The front screen's view tree, for a failure's message. */
fun AppDriver.screen(): String = current?.window?.decorView?.let { AppDriver.tree(it) }.orEmpty()

/** The texts the front screen shows. */
fun AppDriver.texts(): List<String> = shownViews().filterIsInstance<TextView>().map { it.text.toString() }

/** Runs until the front screen shows [text]; asserts it does. */
fun AppDriver.waitForText(text: String, millis: Long = 15_000) {
    run(millis) { text in texts() }
    assertTrue("\"$text\" shown; the screen shows ${texts()}\n${screen()}", text in texts())
}

/** Taps the shown text [text] (inside [within], a panel over the screen) where a tap lands: its nearest clickable view. */
fun AppDriver.clickText(text: String, within: View? = null) {
    fun inside(v: View): Boolean = within == null || v === within || (v.parent as? View)?.let(::inside) == true
    var view: View? = shownViews().filterIsInstance<TextView>().first { it.text.toString() == text && inside(it) }
    while (view != null && !view.isClickable) view = view.parent as? View
    click(requireNotNull(view) { "nothing takes a tap on \"$text\"" })
}

/** The shown list whose rows hold the most text (the screen's book list). */
fun AppDriver.bookList(): RecyclerView =
    shownViews().filterIsInstance<RecyclerView>().maxByOrNull { it.adapter?.itemCount ?: 0 }!!

/** Scrolls [list] down, a row at a time, until the screen shows [text]; asserts it does. */
fun AppDriver.scrollToText(list: RecyclerView, text: String) {
    var at = 0
    while (text !in texts() && at < (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(at++)
        run(100)
    }
    assertTrue("\"$text\" in the list; the screen shows ${texts()}\n${screen()}", text in texts())
}

/** Scrolls [list] to its last row, as a reader's fling does, and lets the app answer. */
fun AppDriver.scrollToEnd(list: RecyclerView) {
    list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
    list.scrollBy(0, 10_000)
    run(3_000)
}

/** A finger pulling [view] (a swipe-refresh layout) down from its top, released. */
fun AppDriver.pullDown(view: View) {
    val x = view.width / 2f
    val start = SystemClock.uptimeMillis()
    fun send(action: Int, y: Float, at: Long) {
        val e = MotionEvent.obtain(start, at, action, x, y, 0)
        view.dispatchTouchEvent(e)
        e.recycle()
    }
    send(MotionEvent.ACTION_DOWN, 10f, start)
    for (step in 1..20) send(MotionEvent.ACTION_MOVE, 10f + step * 60f, start + step * 16L)
    send(MotionEvent.ACTION_UP, 1210f, start + 400)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown state panel (loading, empty, failed) of the front screen, or null while its content shows. */
fun AppDriver.statePanel(): StatusLayout? = shownViews().filterIsInstance<StatusLayout>().firstOrNull()

/** Stops the content server: the app's next calls fail as on a lost network. */
fun serverDown() = ContentServer.stop()

/** Brings the content server back on [port], the address the app was pointed at. */
fun serverUp(port: Int) {
    assertEquals(port, ContentServer.start(port))
}

/** The store job tests' common start (with @LazyApplication, so the app is created after the server is up). */
abstract class StoreJobs {
    @get:org.junit.Rule
    val server = testsupport.ContentServerRule()

    protected val driver = AppDriver()
}

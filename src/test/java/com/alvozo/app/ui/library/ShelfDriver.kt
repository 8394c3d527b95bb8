package com.alvozo.app.ui.library

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.hotbuku.hotbuku.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.ContentServer

/**
 * The paths the shelf, history, download and search jobs start on, as a user takes them: the
 * launcher with its privacy agreement, a book's link (readerlink://navigator/novel/detail/<id>)
 * that the app routes to its detail page, the bottom bar's tabs and the toolbar menus.
 */
class ShelfDriver(val driver: AppDriver = AppDriver()) {
    val current: FragmentActivity get() = driver.current as FragmentActivity

    /** The launcher (with [link] handed to it as Android hands it), past the privacy dialog. */
    fun start(link: String? = null, until: () -> Boolean) {
        driver.launch(driver.launchIntent(link))
        driver.run(40_000) {
            driver.dialogs().lastOrNull()?.findViewById<View>(R.id.privacy_agree)?.let { driver.click(it) }
            until()
        }
    }

    fun startToMain() = start { isOn("MainActivity") }

    /** Opens the book's detail page through its link (a fresh start, or the app already running). */
    fun openBook(bookId: Int) {
        val link = "readerlink://deeplink?deep_link_value=" + Uri.encode("readerlink://navigator/novel/detail/$bookId")
        start(link) { isOn("BookDetailActivity") && find<View>(current.window.decorView) { it.id == R.id.book_detail_add } != null }
        assertEquals("BookDetailActivity", driver.current?.javaClass?.simpleName)
        driver.run(3_000)
    }

    /** Adds the book to the shelf with its detail page's add button, then leaves the page. */
    fun addToShelf(bookId: Int) {
        openBook(bookId)
        driver.click(current.findViewById<View>(R.id.book_detail_add))
        driver.run(3_000)
        back()
    }

    /**
     * The device's network as WorkManager reads it: connected and validated, so the download
     * worker's CONNECTED constraint holds (Robolectric's default network has neither capability).
     */
    fun validateNetwork() {
        val cm = driver.app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Downloads the book's free chapters from its detail page, then leaves the page. */
    fun queueFreeChapters(bookId: Int) {
        openBook(bookId)
        driver.click(current.findViewById<View>(R.id.book_detail_download))
        // The detail offers the exchange dialog first (the free range's price); its button confirms.
        driver.run(5_000) { driver.dialogs().isNotEmpty() }
        driver.click(driver.dialogs().last().findViewById<View>(R.id.exchange_button))
    }

    fun downloadFreeChapters(bookId: Int) {
        queueFreeChapters(bookId)
        val done = current.getString(R.string.reader_download_complete)
        driver.run(30_000) { ShadowToast.getTextOfLatestToast()?.toString() == done }
        assertEquals(done, ShadowToast.getTextOfLatestToast()?.toString())
        back()
    }

    /** Opens the library's download list from its more menu. */
    fun openDownloadList(): RecyclerView {
        val library = library()
        current.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.bookshelf_manager_more, 0)
        driver.click(library.moreMenuHelper.popupWindow.contentView.findViewById<View>(R.id.lib_download_list))
        until("ChapterDownloadManageActivity")
        return current.findViewById(R.id.download_list)
    }

    fun isOn(name: String) = driver.current?.javaClass?.simpleName == name

    /** Runs the app until the activity in front is [name]. */
    fun until(name: String, millis: Long = 15_000) {
        driver.run(millis) { isOn(name) }
        assertEquals(name, driver.current?.javaClass?.simpleName)
    }

    fun back() {
        current.onBackPressedDispatcher.onBackPressed()
        driver.run(1_000)
    }

    /** Picks a bottom-bar tab and returns its fragment once shown. */
    fun tab(itemId: Int): Fragment {
        until("MainActivity")
        driver.click(current.findViewById<View>(itemId))
        val tag = "main_tab_" + current.resources.getResourceEntryName(itemId)
        var shown: Fragment? = null
        driver.run(10_000) {
            shown = current.supportFragmentManager.findFragmentByTag("MainFragment")
                ?.childFragmentManager?.findFragmentByTag(tag)?.takeIf { it.isVisible }
            shown != null
        }
        return shown!!
    }

    fun library(): LibraryFragment = tab(R.id.main_bottom_nav_library) as LibraryFragment

    /** The names shown in [list]'s items under [nameId], once [until] holds for them. */
    fun names(list: RecyclerView, nameId: Int, millis: Long = 15_000, until: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
        var names = emptyList<String>()
        driver.run(millis) {
            names = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(nameId)?.text?.toString() }
            until(names)
        }
        return names
    }

    /** A tap on [item] as the finger gives it, which the lists' item-touch listeners read. */
    fun tap(list: RecyclerView, item: View) = touch(list, item.left + item.width / 2f, item.top + item.height / 2f)

    /** A finger's short press at ([x], [y]) in [view]. */
    fun touch(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        driver.run(500)
    }

    /** The item of [list] whose [nameId] text is [name]. */
    fun item(list: RecyclerView, nameId: Int, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(nameId)?.text?.toString() == name }

    companion object {
        const val LANTERN = 101
        const val LANTERN_NAME = "The Lantern Keeper's Daughter"
        const val COFFEE = 102
        const val COFFEE_NAME = "Coffee at Seven"
        const val CROWN = 103
        const val CROWN_NAME = "Ashes of the Ninth Crown"

        fun <T : View> find(root: View, match: (View) -> Boolean): T? = DetailDriver.find(root, match)

        fun texts(root: View): List<String> = DetailDriver.texts(root)
    }
}

/**
 * The content server stand-in the jobs run on. The app reads its base-URL setting as it is
 * created, so the server starts before the class's first test (and again after a test that
 * stopped it), not in a per-test rule.
 */
abstract class ServerJobs {
    @After
    fun serverBack() {
        testsupport.startContentServer()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun serverUp() {
            testsupport.startContentServer()
        }

        @AfterClass
        @JvmStatic
        fun serverDown() {
            ContentServer.stop()
            System.clearProperty("content.baseUrl")
        }
    }
}

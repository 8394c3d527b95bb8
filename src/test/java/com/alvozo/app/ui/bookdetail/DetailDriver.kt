package com.alvozo.app.ui.bookdetail

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import com.alvozo.app.ui.comment.CommentFragment
import com.hotbuku.hotbuku.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast

/**
 * The path every detail job starts on: the launcher, the privacy agreement, the main screen, then
 * the book's link (readerlink://navigator/novel/detail/<id>) handed to the launcher as Android
 * hands it, which the app routes to BookDetailActivity.
 */
class DetailDriver(val driver: AppDriver = AppDriver()) {

    fun openBook(bookId: Int): BookDetailFragment {
        val target = "readerlink://navigator/novel/detail/$bookId"
        driver.launch(driver.launchIntent("readerlink://deeplink?deep_link_value=" + Uri.encode(target)))
        var agreed = false
        driver.run(40_000) {
            if (!agreed) {
                driver.dialogs().lastOrNull()?.findViewById<View>(R.id.privacy_agree)?.let {
                    driver.click(it)
                    agreed = true
                }
            }
            detail()?.book?.id == bookId
        }
        // Where the start stopped, if it did: the agreement, the dialogs up and the splash's login work.
        assertEquals("agreed $agreed, dialogs ${driver.dialogs().map { it.javaClass.simpleName + " of " + it.ownerActivity?.javaClass?.simpleName }}, login work " +
            androidx.work.WorkManager.getInstance(driver.app).getWorkInfosForUniqueWork("UuidLoginWorker").get().map { it.state },
            "BookDetailActivity", driver.current?.javaClass?.simpleName)
        assertEquals("the server's book is shown (" + detail()?.bookId + " " + driver.current?.intent?.data + " " + detail()?.bookViewModel?.bookId + ")", bookId, detail()?.book?.id)
        return detail()!!
    }

    fun detail(): BookDetailFragment? =
        (driver.current as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.firstOrNull { it is BookDetailFragment } as BookDetailFragment?

    /** Runs the app until the activity in front is [name]. */
    fun until(name: String, millis: Long = 15_000) {
        driver.run(millis) { driver.current?.javaClass?.simpleName == name }
        assertEquals(name, driver.current?.javaClass?.simpleName)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Scrolls [list] through its items until a view that [match] accepts is laid out. */
    fun <T : View> findInList(list: RecyclerView, match: (View) -> Boolean): T? {
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            driver.run(100)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            find<T>(list, match)?.let { return it }
        }
        return null
    }

    /** Taps the detail's "all comments" and returns the comment list it opens. */
    fun openComments(f: BookDetailFragment): CommentFragment {
        driver.click(awaitInList<View>(f.requireView().findViewById(R.id.book_detail_list)) { it.id == R.id.detail_comment_all })
        until("CommentActivity")
        return (driver.current as FragmentActivity).supportFragmentManager.fragments.first { it is CommentFragment } as CommentFragment
    }

    /**
     * The view of [list] that [match] finds, waited for: the detail's sections (comments, fans,
     * recommendations) come on streams of their own, after the book.
     */
    fun <T : View> awaitInList(list: RecyclerView, match: (View) -> Boolean): T {
        var found: T? = null
        driver.run(10_000) { found = findInList(list, match); found != null }
        return requireNotNull(found) { "nothing in the list matches" }
    }

    fun textIn(list: RecyclerView, text: String): TextView? = findInList(list) { it is TextView && it.text.toString() == text }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T : View> find(root: View, match: (View) -> Boolean): T? {
            if (root.visibility == View.VISIBLE && match(root)) return root as T
            if (root is ViewGroup) for (i in 0 until root.childCount) find<T>(root.getChildAt(i), match)?.let { return it }
            return null
        }

        fun texts(root: View): List<String> {
            val out = ArrayList<String>()
            find<View>(root) { if (it is TextView && it.text.isNotEmpty()) out.add(it.text.toString()); false }
            return out
        }

        /** What another reader does on the server: a form post under that reader's device. */
        fun post(path: String, device: String, vararg fields: Pair<String, Any>): String {
            val base = System.getProperty("content.baseUrl")
            val c = URL(base + path).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Device-Uuid", device)
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { out ->
                out.write(fields.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second.toString(), "UTF-8") }.toByteArray())
            }
            return c.inputStream.bufferedReader().readText()
        }
    }
}

/**
 * The detail's job tests: each runs the app from its start under Robolectric, on the content server
 * stand-in started as a class rule, before the app is created (the app reads the server's address
 * in onCreate), through a [DetailDriver].
 */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
abstract class DetailJobs {
    companion object {
        @get:org.junit.ClassRule @JvmStatic val server = testsupport.ContentServerRule()
    }

    protected val d = DetailDriver()
    protected val driver get() = d.driver
}

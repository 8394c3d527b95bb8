package com.alvozo.app.ui.comment

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.BookDetailFragment
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentServerRule

/** Job 5: a book's comments, from the detail and the comment list, on the server's comments. */
@RunWith(RobolectricTestRunner::class)
class CommentJobsTest {
    @get:Rule
    val server = ContentServerRule()

    private val d = DetailDriver()
    private val driver get() = d.driver

    /** Another reader's comment on book 101; returns its id. */
    private fun comment(device: String, text: String): Int {
        val answer = DetailDriver.post("v1/comment.post", device, "bookId" to 101, "content" to text)
        return Regex("\"id\":(\\d+)").find(answer)!!.groupValues[1].toInt()
    }

    private fun detailList(f: BookDetailFragment) = f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)

    private fun openList(f: BookDetailFragment): CommentFragment {
        driver.click(d.findInList<View>(detailList(f)) { it.id == R.id.detail_comment_all }!!)
        d.until("CommentActivity")
        return (driver.current as FragmentActivity).supportFragmentManager.fragments.first { it is CommentFragment } as CommentFragment
    }

    private fun rows(c: CommentFragment) = DetailDriver.texts(c.requireView().findViewById(R.id.comment_list_rv))

    @Test
    fun theListShowsTheBooksCommentsInEitherOrder() {
        val liked = comment("reader-a", "Loved the lighthouse")
        comment("reader-b", "Waiting for chapter five")
        DetailDriver.post("v1/comment.vote2", "reader-c", "comment_id" to liked, "type" to 1)
        val c = openList(d.openBook(101))
        driver.run(10_000) { rows(c).contains("Loved the lighthouse") && rows(c).contains("Waiting for chapter five") }

        driver.click(c.requireView().findViewById<View>(R.id.comment_sort_latest))
        driver.run(10_000) { rows(c).firstOrNull { it == "Waiting for chapter five" || it == "Loved the lighthouse" } == "Waiting for chapter five" }
        assertTrue(rows(c).indexOf("Waiting for chapter five") < rows(c).indexOf("Loved the lighthouse"))

        driver.click(c.requireView().findViewById<View>(R.id.comment_sort_liked))
        driver.run(10_000) { rows(c).firstOrNull { it == "Waiting for chapter five" || it == "Loved the lighthouse" } == "Loved the lighthouse" }
        assertTrue(rows(c).indexOf("Loved the lighthouse") < rows(c).indexOf("Waiting for chapter five"))
    }

    @Test
    fun postFromTheDetailRefusesEmptyTextThenDeleteOwn() {
        val f = d.openBook(101)
        driver.click(d.findInList<View>(detailList(f)) { it.id == R.id.book_detail_right_score }!!)
        driver.run(5_000) { driver.dialogs().lastOrNull()?.findViewById<View>(R.id.comment_edit_submit) != null }
        val dialog = driver.dialogs().last()
        val submit = dialog.findViewById<View>(R.id.comment_edit_submit)
        // An empty comment cannot be sent.
        dialog.findViewById<EditText>(R.id.comment_edit_input).setText("   ")
        driver.run(500)
        assertFalse(submit.isEnabled)
        dialog.findViewById<EditText>(R.id.comment_edit_input).setText("A quiet, lovely start")
        driver.run(500) { submit.isEnabled }
        driver.click(submit)
        driver.run(10_000) { d.textIn(detailList(f), "A quiet, lovely start") != null }
        val mine = d.textIn(detailList(f), "A quiet, lovely start")
        assertNotNull(mine)

        // Delete it again through its menu, confirmed in the app's dialog.
        val item = generateSequence(mine!!.parent as View?) { it.parent as? View }.first { it.findViewById<View>(R.id.comment_more) != null }
        driver.click(item.findViewById<View>(R.id.comment_more))
        driver.run(5_000) { driver.dialogs().isNotEmpty() || DetailDriver.find<View>(f.requireActivity().window.decorView) { it.id == R.id.tooltips_delete } != null }
        driver.click(DetailDriver.find<View>(f.requireActivity().window.decorView) { it.id == R.id.tooltips_delete }!!)
        driver.run(5_000) { driver.dialogs().lastOrNull()?.findViewById<View>(R.id.positive) != null }
        driver.click(driver.dialogs().last().findViewById<View>(R.id.positive))
        driver.run(10_000) { d.textIn(detailList(f), "A quiet, lovely start") == null }
        assertNull(d.textIn(detailList(f), "A quiet, lovely start"))
    }

    @Test
    fun likeAnotherReadersComment() {
        comment("reader-a", "Loved the lighthouse")
        val c = openList(d.openBook(101))
        driver.run(10_000) { rows(c).contains("Loved the lighthouse") }
        val list = c.requireView().findViewById<RecyclerView>(R.id.comment_list_rv)
        driver.click(DetailDriver.find<View>(list) { it.id == R.id.comment_item_like_num }!!)
        val liked = c.getString(R.string.Liked_successfully)
        driver.run(10_000) { d.toast() == liked }
        assertEquals(liked, d.toast())
    }
}

/*
 * Checks the comment list of a book against comments that other readers post through the server.
 * comment() posts as a device and reads back the new comment's id. rows() gathers the texts shown
 * in the comment list. The first test checks the default order and the "latest" and "liked" sorts
 * on book 101. The second test likes a comment on book 105 and waits for the success toast.
 */
package com.alvozo.app.ui.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.alvozo.app.ui.bookdetail.DetailJobs
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 5: a book's comments, from the detail and the comment list, on the server's comments. */
class CommentJobsTest : DetailJobs() {
    /** Another reader's comment on [book]; returns its id. (The tests of this class share the server, each on its own book.) */
    private fun comment(device: String, text: String, book: Int = 101): Int {
        val answer = DetailDriver.post("v1/comment.post", device, "bookId" to book, "content" to text)
        // The regex takes the first "id": number in the answer, so {"id":42,...} gives 42; if no
        // id matches, !! throws.
        return Regex("\"id\":(\\d+)").find(answer)!!.groupValues[1].toInt()
    }

    private fun rows(c: CommentFragment) = DetailDriver.texts(c.requireView().findViewById(R.id.comment_list_rv))

    @Test
    fun theListShowsTheBooksCommentsInEitherOrder() {
        val liked = comment("reader-a", "Loved the lighthouse")
        comment("reader-b", "Waiting for chapter five")
        // Only the first comment gets a vote, which is why the "liked" sort puts it ahead of the
        // second.
        DetailDriver.post("v1/comment.vote2", "reader-c", "comment_id" to liked, "type" to 1)
        val c = d.openComments(d.openBook(101))
        driver.run(10_000) { rows(c).contains("Loved the lighthouse") && rows(c).contains("Waiting for chapter five") }
        // Scrolled to its end, the list holds each comment once and asks for no further page.
        assertTrue(d.textIn(c.requireView().findViewById(R.id.comment_list_rv), "No more") != null)
        // The adapter's data is compared, not the shown texts, because rows also hold names,
        // counts and the "No more" footer.
        assertEquals(listOf("Loved the lighthouse", "Waiting for chapter five"), c.commentAdapter.data.map { it.content })

        driver.click(c.requireView().findViewById<View>(R.id.comment_sort_latest))
        // firstOrNull keeps whichever of the two comments shows first, so the wait ends once the
        // newer comment heads the list.
        driver.run(10_000) { rows(c).firstOrNull { it == "Waiting for chapter five" || it == "Loved the lighthouse" } == "Waiting for chapter five" }
        assertEquals(listOf("Waiting for chapter five", "Loved the lighthouse"), c.commentAdapter.data.map { it.content })

        driver.click(c.requireView().findViewById<View>(R.id.comment_sort_liked))
        driver.run(10_000) { rows(c).firstOrNull { it == "Waiting for chapter five" || it == "Loved the lighthouse" } == "Loved the lighthouse" }
        assertEquals(listOf("Loved the lighthouse", "Waiting for chapter five"), c.commentAdapter.data.map { it.content })
    }

    @Test
    fun likeAnotherReadersComment() {
        comment("reader-a", "Loved the garden", 105)
        val c = d.openComments(d.openBook(105))
        driver.run(10_000) { rows(c).contains("Loved the garden") }
        val list = c.requireView().findViewById<RecyclerView>(R.id.comment_list_rv)
        // find returns the first like-count view in the list, which is the only comment on book
        // 105.
        driver.click(DetailDriver.find<View>(list) { it.id == R.id.comment_item_like_num }!!)
        val liked = c.getString(R.string.Liked_successfully)
        driver.run(10_000) { d.toast() == liked }
        assertEquals(liked, d.toast())
    }
}

package com.alvozo.app.ui.comment

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.BookDetailFragment
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.alvozo.app.ui.bookdetail.DetailJobs
import com.alvozo.app.ui.mine.AccountSteps
import com.alvozo.app.ui.mine.signIn
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Job 5: a comment posted from the detail (the app asks for a rating with the first comment: the
 * reader rates on the dialog's star row, the score is posted, then the comment), an empty one
 * refused, then deleted by its author; another reader's comment liked, reported and answered.
 * (The tests of this class share the server, each on its own book.)
 */
class CommentPostJobsTest : DetailJobs() {
    private fun detailList(f: BookDetailFragment) = f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)

    /** Taps the [stars]th star of the dialog's star row, as a finger does. */
    private fun rate(dialog: Dialog, stars: Int) {
        val row = dialog.findViewById<View>(R.id.story_development_rating)
        driver.run(5_000) { row.width > 0 }
        val x = row.width * (stars - 0.5f) / 5
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(0L, 0L, action, x, row.height / 2f, 0)
            row.dispatchTouchEvent(e)
            e.recycle()
        }
        driver.run(300)
    }

    /** The detail's score button, once the detail's list has laid it out. */
    private fun scoreButton(f: BookDetailFragment): View {
        var score: View? = null
        driver.run(10_000) { score = d.findInList<View>(detailList(f)) { it.id == R.id.book_detail_right_score }; score != null }
        return score!!
    }

    /** Opens the detail's comment dialog, rates the book and posts [text]; returns the fragment. */
    private fun postFromTheDetail(book: Int, text: String): BookDetailFragment {
        val f = d.openBook(book)
        driver.click(scoreButton(f))
        driver.run(5_000) { driver.dialogs().lastOrNull()?.findViewById<View>(R.id.comment_edit_submit) != null }
        val dialog = driver.dialogs().last()
        val submit = dialog.findViewById<View>(R.id.comment_edit_submit)
        // An empty comment cannot be sent.
        dialog.findViewById<EditText>(R.id.comment_edit_input).setText("   ")
        driver.run(500)
        assertFalse(submit.isEnabled)
        dialog.findViewById<EditText>(R.id.comment_edit_input).setText(text)
        rate(dialog, 4)
        driver.run(500) { submit.isEnabled && submit.alpha == 1f }
        driver.click(submit)
        driver.run(10_000) { d.textIn(detailList(f), text) != null }
        assertNotNull(d.textIn(detailList(f), text))
        return f
    }

    @Test
    fun postFromTheDetailRefusesEmptyTextThenDeleteOwn() {
        val f = postFromTheDetail(104, "A quiet, lovely start")
        val mine = d.textIn(detailList(f), "A quiet, lovely start")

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

    /** Another reader's comment on [book]; returns its id. */
    private fun comment(device: String, text: String, book: Int): Int {
        val answer = DetailDriver.post("v1/comment.post", device, "bookId" to book, "content" to text)
        return Regex("\"id\":(\\d+)").find(answer)!!.groupValues[1].toInt()
    }

    private fun commentList(c: CommentFragment) = c.requireView().findViewById<RecyclerView>(R.id.comment_list_rv)

    /** The list's row that shows [text]. */
    private fun row(list: RecyclerView, text: String, d: DetailDriver = this.d): View? =
        d.textIn(list, text)?.let { t -> generateSequence(t as View) { it.parent as? View }.firstOrNull { it.parent === list } }

    @Test
    fun likeAnotherReadersCommentReachesTheServer() {
        val id = comment("reader-a", "The storm chapter is superb", 106)
        val c = d.openComments(d.openBook(106))
        driver.run(10_000) { row(commentList(c), "The storm chapter is superb") != null }
        driver.click(row(commentList(c), "The storm chapter is superb")!!.findViewById<View>(R.id.comment_item_like_num))
        // Another reader now sees the like on the server.
        val liked = Regex("\"id\":$id,[^}]*\"likeCount\":1\\b")
        driver.run(10_000) { liked.containsMatchIn(DetailDriver.post("v1/comment.list", "reader-b", "comment_target" to 106)) }
        assertTrue(liked.containsMatchIn(DetailDriver.post("v1/comment.list", "reader-b", "comment_target" to 106)))
    }

    @Test
    fun reportAnotherReadersCommentFromTheDetail() {
        val id = comment("reader-a", "Skip this book, it is dull", 107)
        val f = d.openBook(107)
        driver.run(10_000) { d.textIn(detailList(f), "Skip this book, it is dull") != null }
        val item = row(detailList(f), "Skip this book, it is dull")!!
        driver.click(DetailDriver.find<View>(item) { it.id == R.id.comment_more }!!)
        driver.run(5_000) { DetailDriver.find<View>(f.requireActivity().window.decorView) { it.id == R.id.tooltips_report } != null }
        driver.click(DetailDriver.find<View>(f.requireActivity().window.decorView) { it.id == R.id.tooltips_report }!!)
        driver.run(5_000) { driver.dialogs().lastOrNull()?.findViewById<View>(R.id.rg_types) != null }
        val report = driver.dialogs().last()
        driver.click(report.findViewById<View>(R.id.comment_report_type1))
        driver.click(report.findViewById<View>(R.id.btn_report))
        // The server's answer is shown.
        driver.run(10_000) { d.toast() == "Thanks, we received your report" }
        assertEquals("Thanks, we received your report", d.toast())
        // The server got the reason the dialog hands on (100: its map has no entry for the choice).
        assertTrue(DetailDriver.post("v1/feedback.my_feedback_list", state.AppState.DEVICE_ID).contains("Report: comment $id type 100"))
    }

    @Test
    fun replyToAnotherReadersCommentFromTheList() {
        val id = comment("reader-a", "Who keeps the lighthouse?", 108)
        // Replies need a signed-in account (ServiceLocator.isVip): the reader signs in first, from
        // the mine tab with LINE (its stand-in hands back a token), then opens the book.
        val steps = AccountSteps()
        steps.startToMine()
        steps.signIn()
        val d = DetailDriver(steps.driver)
        val driver = d.driver
        val c = d.openComments(d.openBook(108))
        driver.run(10_000) { row(commentList(c), "Who keeps the lighthouse?", d) != null }
        // A tap on the comment opens the reply dialog.
        driver.click(row(commentList(c), "Who keeps the lighthouse?", d)!!)
        driver.run(5_000) { driver.dialogs().any { it.findViewById<View>(R.id.comment_edit_input) != null } }
        val dialog = driver.dialogs().last { it.findViewById<View>(R.id.comment_edit_input) != null }
        val input = dialog.findViewById<EditText>(R.id.comment_edit_input)
        val submit = dialog.findViewById<View>(R.id.comment_edit_submit)
        // Spaces alone cannot be sent; a short reply is refused with the app's message.
        input.setText("   ")
        driver.run(500)
        assertFalse(submit.isEnabled)
        input.setText("Yes")
        driver.run(500) { submit.isEnabled }
        driver.click(submit)
        driver.run(2_000) { d.toast() == c.getString(R.string.post_comments_more) }
        assertEquals(c.getString(R.string.post_comments_more), d.toast())
        input.setText("The old keeper's daughter")
        driver.run(1_000)
        driver.click(submit)
        // The reply is stored under the comment, and the list shows it when opened again.
        val replies = { DetailDriver.post("v1/v2/comment.subList", "reader-b", "comment_id" to id) }
        driver.run(10_000) { replies().contains("The old keeper's daughter") }
        assertTrue(replies().contains("The old keeper's daughter"))
        val again = d.openComments(d.openBook(108))
        val count = { row(commentList(again), "Who keeps the lighthouse?", d)?.findViewById<TextView>(R.id.comment_item_replay_count)?.text?.toString() }
        driver.run(10_000) { count() == "1" }
        assertEquals("1", count())
        // The list holds the answered comment once, and asks for no further page.
        assertNotNull(d.textIn(commentList(again), "No more"))
        assertEquals(listOf("Who keeps the lighthouse?"), again.commentAdapter.data.map { it.content })
    }

    @Test
    fun aRatedCommentTooShortOrAgainstTheRulesIsRefused() {
        val f = d.openBook(103)
        driver.click(scoreButton(f))
        driver.run(5_000) { driver.dialogs().lastOrNull()?.findViewById<View>(R.id.comment_edit_submit) != null }
        val dialog = driver.dialogs().last()
        val input = dialog.findViewById<EditText>(R.id.comment_edit_input)
        val submit = dialog.findViewById<View>(R.id.comment_edit_submit)
        rate(dialog, 5)
        // [text] sent is refused with the app's [message].
        fun refused(text: String, message: Int) {
            input.setText(text)
            driver.run(500)
            driver.click(submit)
            driver.run(2_000) { d.toast() == f.getString(message) }
            assertEquals(f.getString(message), d.toast())
            driver.run(500)
        }
        // Rated but empty: the button can be tapped, and the app asks for more text.
        refused("   ", R.string.post_comments_more)
        // Digits only break the community rules.
        refused("12345678", R.string.message_comment_error_rule)
        // Nothing was posted, and the dialog stays open.
        driver.run(1_000)
        assertTrue(dialog.isShowing)
        assertFalse(DetailDriver.post("v1/comment.list", "reader-b", "comment_target" to 103).contains("12345678"))
    }
}

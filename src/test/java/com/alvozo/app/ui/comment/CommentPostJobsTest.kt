package com.alvozo.app.ui.comment

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.BookDetailFragment
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.alvozo.app.ui.bookdetail.DetailJobs
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Job 5: a comment posted from the detail (the app asks for a rating with the first comment: the
 * reader rates on the dialog's star row, the score is posted, then the comment), an empty one
 * refused, then deleted by its author.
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

    /** Opens the detail's comment dialog, rates the book and posts [text]; returns the fragment. */
    private fun postFromTheDetail(book: Int, text: String): BookDetailFragment {
        val f = d.openBook(book)
        driver.click(d.findInList<View>(detailList(f)) { it.id == R.id.book_detail_right_score }!!)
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
}

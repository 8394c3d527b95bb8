/*
 * Drives the help-center feedback flow through the account base's `steps`: from the mine screen to
 * the help center, the user's feedback list, then the submit screen. Submits are first refused: an
 * empty text, then a short one, each checked by its toast. A generated picture is then handed back
 * as the photo picker's answer and a full text is sent. The test waits for the new entry on the
 * user's list and opens its detail to find the reply. `mine` and `submit` are the activities
 * `open` returns, and later waits compare the front screen to them by identity.
 */
package com.alvozo.app.ui.feedback

import com.alvozo.app.ui.mine.AccountJobs
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.DetailDriver.Companion.texts
import com.hotbuku.hotbuku.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Help and feedback: a feedback with a picture sent (an empty one refused), listed, its reply read. */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobsTest : AccountJobs() {

    @Test
    fun aFeedbackIsSentListedAndAnswered() {
        steps.startToMine()
        steps.open(steps.view(R.id.help_center), "FeedBackActivity")
        val mine = steps.open(steps.view(R.id.feedback_action_mine), "UserFeedBackActivity")
        // Kept so its strings give the expected toasts, and so the wait after the preview can
        // check the return by identity.
        val submit = steps.open(steps.view(R.id.feed_header_text), "SubmitFeedBackActivity")

        steps.click(R.id.feed_back_submit)
        assertEquals(submit.getString(R.string.feed_back_limit_empty), steps.toast())
        // A non-empty but short text gets the length message, not the empty one.
        steps.type(R.id.feed_back_edit_input, "too short")
        steps.click(R.id.feed_back_submit)
        assertEquals(submit.getString(R.string.feed_back_limit_characters), steps.toast())

        // A picture from the photo picker joins the feedback, and opens in the preview.
        val picture = File(submit.cacheDir, "screen.png")
        // A real 200×300 blue PNG in the submit screen's cache, so the picker's answer points at a
        // file that can be read.
        picture.outputStream().use {
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Stands as the system photo picker's answer: RESULT_OK with the file's URI as the intent
        // data.
        steps.answerSystem("android.provider.action.PICK_IMAGES", Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val grid = steps.view<RecyclerView>(R.id.img_grid)
        steps.run(3_000) { grid.childCount > 0 }
        // Before a picture joins, the grid's only tile is the add tile, and its tap asks for the
        // picker the queued answer fills.
        steps.tap(grid.getChildAt(0))
        steps.run(5_000) { grid.childCount == 2 }
        assertEquals("the picture and the add tile", 2, grid.childCount)
        // The picture is now first, ahead of the add tile, and its tap opens the preview.
        steps.tap(grid.getChildAt(0))
        // `current` may be null between screens, hence the safe calls in the wait.
        steps.run(5_000) { steps.driver.current?.javaClass?.simpleName == "PreviewActivity" }
        assertEquals("PreviewActivity", steps.current.javaClass.simpleName)
        steps.current.finish()
        steps.run(3_000) { steps.current === submit }

        steps.type(R.id.feed_back_edit_input, "The reader skips a page after chapter three.")
        steps.click(R.id.feed_back_submit)
        // Found on `mine` itself, which stays alive under the submit screen.
        val list = mine.findViewById<RecyclerView>(R.id.user_feed_list)
        // Sending must finish and close the submit screen before `mine` shows the new text, so
        // both are waited for.
        steps.run(15_000) { steps.current === mine && texts(list).any { it.startsWith("The reader skips") } }
        assertEquals(mine, steps.current)

        steps.open(list.getChildAt(0), "FeedBackDetailActivity")
        val detail = steps.view<RecyclerView>(R.id.feed_detail_list)
        steps.run(10_000) { texts(detail).any { it.startsWith("Thanks for writing to us") } }
        assertTrue(texts(detail).toString(), texts(detail).any { it.startsWith("Thanks for writing to us") })
    }
}

/*
 * Handles the exit-reader dialog's buttons, chosen by action. Action 0 reports the current
 * recommendation and hands its id to snapshotState, 1 runs readerCallback, and any other value
 * only closes the dialog. Every branch dismisses first, allowing state loss so that dismissing
 * does not fail after the state has been saved.
 */
package app.reader.dialog

import android.view.View

import com.xm.analytics.SensorsAnalytics

import org.json.JSONObject

class DialogClickListener(val dialog: ExitLandeTro, val action: Int
) : View.OnClickListener {
     override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismissAllowingStateLoss()
                val bookId = dialog.bookId
                val chapterCode = dialog.chapterCode
                // currentBook must already be set, as the page callbacks do on each selection; a
                // null value throws here.
                val bookId1 = dialog.currentBook!!.bookId
                val properties = JSONObject()
                properties.put("book_id", bookId.toString())
                properties.put("chapter_code", chapterCode)
                properties.put("recommend_book_id", bookId1.toString())
                properties.put("source", 2)
                SensorsAnalytics.sensorsApi?.track("stop_read_recommend_click", properties)
                // Runs after the analytics event, so the event is recorded before the callback
                // acts on the book.
                dialog.snapshotState?.invoke(dialog.currentBook!!.bookId)
            }

            1 -> {
                dialog.dismissAllowingStateLoss()
                dialog.readerCallback?.invoke()
            }

            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}

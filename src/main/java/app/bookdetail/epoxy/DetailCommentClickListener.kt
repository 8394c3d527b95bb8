/*
 * Routes a click on a comment item to one of its callbacks, chosen by type, and then reports the
 * click to Sensors analytics. Types 0 and 1 both call onViewClick with the clicked view, the
 * comment and the book id. Type 2 calls onReplyClick, and any other value calls onCommentClick. A
 * null callback is skipped, but the click is still tracked.
 */
package app.bookdetail.epoxy

import android.view.View
import com.alvozo.app.ui.bookdetail.epoxy_models.DetailCommentItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DetailCommentClickListener(
    val item: DetailCommentItem,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The safe call skips its arguments when onViewClick is null, so v!! is only
                // evaluated, and can only throw on a null view, when a callback is set.
                item.onViewClick?.invoke(v!!, item.comment, item.bookId)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                item.onViewClick?.invoke(v!!, item.comment, item.bookId)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                item.onReplyClick?.invoke(item.bookId, item.comment)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                item.onCommentClick?.invoke(item.comment)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

    }
}

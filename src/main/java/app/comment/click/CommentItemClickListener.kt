/*
 * Routes a click on a parent comment item to one of the item's two callbacks according to type,
 * then reports the click through SensorsDataAutoTrackHelper.
 */
package app.comment.click

import android.view.View
import com.alvozo.app.ui.comment.dialog.epoxy_models.DetailParentCommentItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentItemClickListener(val item:DetailParentCommentItem, val type:Int) : View.OnClickListener{
    override fun onClick(v: View) {
        // Types 0 and 1 both call listener with view, comment and index; any other type calls
        // replyCommentListener with index first. A null callback is skipped, but tracking still
        // runs.
        when(type){
            0->{
                item.listener?.invoke(v,item.comment,item.index)
            }
            1->{
                item.listener?.invoke(v,item.comment,item.index)
            }
            else->{
                item.replyCommentListener?.invoke(item.index,item.comment)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}

/*
 * Turns touches on two marked regions of an image into popup actions. A press inside the cancel
 * area dismisses the ActionTypeDialog held by adController and hands its cover view to the
 * dialog's click listener. A press inside the confirm area confirms the cover and reports a popup
 * click. adController and both areas must be set before the first touch, since they are read with
 * !! or as lateinit.
 */
package group.deny.app.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.sdk.openadsdk.activity.single.a
import com.xm.analytics.SensorsAnalytics
import app.compat.MultiTypeHolder
import app.userdialog.ActionTypeDialog
import app.useraction.UserActionPopActionDetail
import app.locator.ServiceLocator

class AreaClickView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var adController: MultiTypeHolder? = null
    lateinit var mCancelArea: RectF
    lateinit var mConfirmArea: RectF

    /** The holder and the two areas under the names the cover popup sets them by. */
    var listener: MultiTypeHolder?
        get() = adController
        set(value) { adController = value }
    var cancelRect: RectF
        get() = mCancelArea
        set(value) { mCancelArea = value }
    var confirmRect: RectF
        get() = mConfirmArea
        set(value) { mConfirmArea = value }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        event.run {
            if (action == MotionEvent.ACTION_DOWN){
                // Touch points are divided by the view's size, so both areas are fractions of it:
                // x 270 on a 540-wide view tests 0.5. Cancel is checked first and wins where the
                // areas overlap.
                if (mCancelArea.contains(x / width,  y / height)) {
                    (adController!!.target as ActionTypeDialog).apply {
                        val coverView = mBinding.coverView
                        dismiss()
                        (clickListener as a?)?.onClick(coverView)
                    }
                    return true
                }
                if (mConfirmArea.contains(x / width,y / height)){
                    val holder = adController!!
                    (holder.extra as UserActionPopActionDetail).apply {
                        (holder.target as ActionTypeDialog).apply {
                            onCoverConfirmed(mBinding.coverView)
                        }
                        // The click is tracked with type "2", the popup's id, position, event and
                        // group from the holder's extra, and the stored user id.
                        SensorsAnalytics.trackPopupClick(
                            "$id",
                            "2",
                            popPosition,
                            eventId,
                            groupId,
                            ServiceLocator.getStoreUserId()
                        )
                    }
                    return true
                }
                adController!!
            }
        }
        // Moves, ups and presses outside both areas fall through to the image view's default
        // handling.
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}

package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sign

/**
 * A sideways list inside a list or pager that scrolls too: while it can still scroll the way a
 * sideways drag goes, its parents are asked to leave the drag to it; other drags go to them.
 */
class NestedScrollableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - initialX
                val dy = e.y - initialY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    val sideways = abs(dx) > abs(dy)
                    parent?.requestDisallowInterceptTouchEvent(
                        sideways && canScrollHorizontally(-dx.sign.toInt()))
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}

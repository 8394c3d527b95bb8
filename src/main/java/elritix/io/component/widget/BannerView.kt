/*
 * Shows a list of banner items as a swipeable pager of images, with a dot row kept in step by the
 * pager's page callback. setData replaces the items, rebuilds the dots, jumps to the first page
 * and restarts auto-turning. The turn runnable is posted only while the view is attached and there
 * are at least two items. Attaching and every setData restart it; detaching removes it. The inner
 * adapter reads the shared items list directly, so item count and bound images always follow the
 * latest setData.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/**
 * A carousel of banner images: one page an image, turning by swipe and by itself every few
 * seconds, with a row of dots (the [indicator]) marking the current page.
 */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** A banner page: the image it shows. */
    interface BannerItem {
        fun getImageUrl(): String
    }

    /** Hears the page that the dots mark change. */
    fun interface OnIndicatorPositionChangedListener {
        fun onIndicatorPositionChanged(position: Int)
    }

    /** The images shown while a page loads and where it fails. */
    class BinderOptions {
        @DrawableRes var placeholderImage: Int = 0
        @DrawableRes var errorImage: Int = 0
    }

    val binderOptions = BinderOptions()

    private val pager = ViewPager2(context)

    /** The row of dots, one a page. */
    val indicator = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Replaced as a whole by setData and read by the adapter, the turn runnable and the click
     * handler.
     */
    private var items: List<BannerItem> = emptyList()
    private var positionListener: OnIndicatorPositionChangedListener? = null
    private var itemClickListener: ((Any) -> Unit)? = null
    private val density = resources.displayMetrics.density

    /**
     * Advances one page and wraps at the end, then re-posts itself: with 3 items on page 2, (2 +
     * 1) % 3 = 0 scrolls back to the first page. When fewer than two items remain it stops
     * re-posting.
     */
    private val turn = object : Runnable {
        override fun run() {
            if (items.size > 1) {
                pager.setCurrentItem((pager.currentItem + 1) % items.size, true)
                postDelayed(this, TURN_MS)
            }
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM).apply { bottomMargin = (6 * density).toInt() })
        pager.adapter = Adapter()
        // Swipes and auto-turns both land here, so the dots and the listener follow either.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                markDot(position)
                positionListener?.onIndicatorPositionChanged(position)
            }
        })
    }

    fun setData(data: List<BannerItem>) {
        // Copies the list, so later changes to the caller's list do not reach the pager.
        items = data.toList()
        @Suppress("NotifyDataSetChanged")
        pager.adapter?.notifyDataSetChanged()
        indicator.removeAllViews()
        // Dots are 6 dp square with half that as margin on each side: at density 2.0 that is 12 px
        // dots with 6 px margins.
        val size = (6 * density).toInt()
        repeat(items.size) {
            indicator.addView(ImageView(context), LinearLayout.LayoutParams(size, size).apply {
                marginStart = size / 2
                marginEnd = size / 2
            })
        }
        pager.setCurrentItem(0, false)
        // Marked directly, because staying on page 0 does not fire onPageSelected.
        markDot(0)
        // Also resets the delay, so a fresh list shows its first page for the full interval.
        restartTurning()
    }

    /** Called with the tapped item (what was passed to [setData]). */
    fun setOnItemClickListener(listener: (Any) -> Unit) {
        itemClickListener = listener
    }

    fun setOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListener = listener
    }

    /**
     * Gives every dot a new oval drawable: white for the current page, the dimmer translucent
     * color for the rest.
     */
    private fun markDot(position: Int) {
        for (i in 0 until indicator.childCount) {
            (indicator.getChildAt(i) as ImageView).setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.WHITE else Color.parseColor("#80FFFFFF"))
            })
        }
    }

    private fun restartTurning() {
        // Removed first, so at most one turn is ever pending.
        removeCallbacks(turn)
        if (isAttachedToWindow && items.size > 1) postDelayed(turn, TURN_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartTurning()
    }

    override fun onDetachedFromWindow() {
        // Stops turning while off screen; onAttachedToWindow starts it again.
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val holder = object : RecyclerView.ViewHolder(image) {}
            image.setOnClickListener {
                // The position can fall outside items while a layout is pending or after a shorter
                // setData, so the range check skips such taps.
                val position = holder.bindingAdapterPosition
                if (position in items.indices) itemClickListener?.invoke(items[position])
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var request = Glide.with(holder.itemView).load(items[position].getImageUrl())
            // A resource id of 0 means unset, so that option is skipped.
            if (binderOptions.placeholderImage != 0) request = request.placeholder(binderOptions.placeholderImage)
            if (binderOptions.errorImage != 0) request = request.error(binderOptions.errorImage)
            request.into(holder.itemView as ImageView)
        }
    }

    private companion object {
        /**
         * Delay in milliseconds between automatic page turns.
         */
        const val TURN_MS = 3000L
    }
}

/*
 * Renders a recommendation section header from a StoreRecommend: title, hint, a "more" link or a
 * countdown, and a click callback. Callers assign recommend and optionally listener, then call
 * bindRecommend; setPadding and setBackgroundRes style the inner item layout on their own.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.ItemHomeRecommendTitleNewBinding
import app.model.StoreRecommend

class TitleItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var recommend: StoreRecommend
    /**
     * Inflated on first access and attached to this view, so the child layout exists only once
     * some method touches binding.
     */
    private val binding by lazy { ItemHomeRecommendTitleNewBinding.inflate(LayoutInflater.from(context), this, true) }
    var listener: ((StoreRecommend) -> Unit)? = null

    /**
     * Expects at least four values in left, top, right, bottom order; a shorter array throws.
     */
    fun setPadding(array: IntArray) {
        binding.itemLayout.setPadding(array[0],array[1],array[2],array[3])
    }

    fun setBackgroundRes(@DrawableRes res: Int) {
        // Resource id 0 is not a valid drawable, so NONE clears the background to a fully
        // transparent color instead of loading a resource.
        if (res == NONE) {
            binding.itemLayout.setBackgroundColor(0)
        } else {
            val drawable = ContextCompat.getDrawable(binding.root.context, res)
            binding.itemLayout.background = drawable
        }
    }

    /**
     * recommend must be assigned first, or the lateinit access throws.
     */
    fun bindRecommend() {
        binding.hintText.isVisible = (recommend.hint.isNotEmpty())
        binding.nameText.isVisible = (recommend.title.isNotEmpty())
        binding.nameText.text = recommend.title
        binding.hintText.text = recommend.hint
        binding.moreText.text = recommend.moreLabel
        // A free countdown takes priority: it hides the more link and leaves the chronometer
        // visible, so the limited-time check below is skipped.
        if (recommend.freeElapseTime > 0) {
            binding.moreLayout.visibility = View.GONE
            binding.discountChronometer.visibility = View.VISIBLE
            binding.discountChronometer.elapseTime = recommend.freeElapseTime
            binding.discountChronometer.timePattern = "Free within %1\$2d Day %2\$02d:%3\$02d:%4\$02d"
            binding.discountChronometer.start()
        } else {
            binding.moreLayout.isVisible =
                recommend.moreLabel.isNotEmpty() && recommend.moreLink.isNotEmpty() && recommend.title.isNotEmpty()
            binding.discountChronometer.visibility = View.GONE
        }
        // Reached with the chronometer hidden only when freeElapseTime is not positive; for
        // example, free 0 and limited 3600 shows the limited-time pattern, while both 0 leave it
        // gone.
        if (binding.discountChronometer.visibility != View.VISIBLE) {
            val isLimitedTime = recommend.limitedElapseTime > 0
            binding.discountChronometer.isVisible = isLimitedTime
            if (isLimitedTime) {
                binding.discountChronometer.elapseTime = recommend.limitedElapseTime
                binding.discountChronometer.timePattern =
                    "Limited-time: %1\$02d-Day %2\$02d:%3\$02d:%4\$02d"
                binding.discountChronometer.start()
            }
        }
        binding.itemLayout.setOnClickListener{ listener?.invoke(recommend) }
    }

    companion object {
        const val NONE = 0
    }

}

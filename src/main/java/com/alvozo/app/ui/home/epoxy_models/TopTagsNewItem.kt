/*
 * Builds a horizontally scrollable row of tag chips from a StoreRecommend, keeps at most one chip
 * selected and reports the selected tag id through listener. populateTags rebuilds the row and
 * selects the first tag. Each chip click runs onTagClick, which moves the selection and scrolls
 * the row so the chosen chip sits near the middle.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed
import app.ui.binding.HomeCategoryBinding
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import model.RecommendTag
import app.model.StoreRecommend
import util.dp

class TopTagsNewItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        fun scrollToStart(item: TopTagsNewItem) {
            item.binding.topTagsRoot.smoothScrollTo(0, 0)
        }

        fun scrollToPosition(item: TopTagsNewItem, position: Int) {
            item.binding.topTagsRoot.smoothScrollTo(position, 0)
        }

        fun onTagClick(
            view: View,
            item: TopTagsNewItem,
            tag: RecommendTag,
            clickedView: View
        ) {
            // Tapping the chip that is already selected only records the click; the listener is
            // not called again.
            if (view.isSelected) {
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
                return
            }
            val index = item.binding.homeCategoryContainer.indexOfChild(view)
            item.binding.homeCategoryContainer.forEachIndexed { i, child ->
                if (index == i) {
                    child.isSelected = true
                    item.listener?.invoke(tag.id)
                } else {
                    child.isSelected = false
                }
            }
            // Centres the chip: with left 300px, 20dp as 60px, width 100 and row width 360, center
            // is 410 and scrollX is 230.
            val startPadding = view.left + 20.dp.toInt()
            val center = startPadding + view.width / 2
            val scrollX = center - item.binding.topTagsRoot.width / 2
            if (item.binding.topTagsRoot.scrollX != scrollX) {
                // Posted, so the scroll runs on a later main-thread pass rather than inside the
                // click handler.
                item.post { scrollToPosition(item, scrollX) }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }

        const val NONE = 0
    }

    private val binding by lazy { HomeCategoryBinding.inflate(LayoutInflater.from(context), this, true) }
    lateinit var recommend: StoreRecommend
    var listener: ((Int) -> Unit)? = null

    fun populateTags() {
        binding.homeCategoryContainer.removeAllViews()
        for (recommendTag in recommend.tags) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_home_toptag_new, binding.homeCategoryContainer, false)
            view.findViewById<TextView>(R.id.tv_tag).text = recommendTag.label
            view.setOnClickListener { onTagClick(view, this, recommendTag, it) }
            binding.homeCategoryContainer.addView(view)
        }
        binding.homeCategoryContainer.isSelected = false
        // With no tags, nothing is selected and the listener is not invoked; otherwise the first
        // tag's id is reported as if it had been chosen.
        if (binding.homeCategoryContainer.childCount != 0) {
            binding.homeCategoryContainer.getChildAt(0).isSelected = true
            listener?.invoke(recommend.tags[0].id)
        }
        post { scrollToStart(this) }
    }
}

/*
 * Lists feedback category labels, aligning rows to alternating sides and drawing the row at
 * selectedPosition with the accent color and a highlight background, others grey on white.
 */
package com.alvozo.app.ui.feedback.submit

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R

class SubmitFeedBackLableAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.submit_feedback_item_labels, arrayListOf()) {

    /**
     * Starts at 0, so the first label is highlighted; assigning it redraws nothing by itself, so
     * the caller must notify the adapter.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        val params = helper.getView<TextView>(R.id.submit_feedback_label_name).layoutParams as FrameLayout.LayoutParams
        // Even positions align start and odd ones end, so position 3 goes to END; both branches
        // run because recycled views keep their previous gravity.
        if (helper.bindingAdapterPosition % 2 == 0) {
            params.gravity = Gravity.START
        } else {
            params.gravity = Gravity.END
        }
        helper.setText(R.id.submit_feedback_label_name, item)
                .setTextColor(R.id.submit_feedback_label_name, if (selectedPosition == helper.bindingAdapterPosition) ContextCompat.getColor(mContext, R.color.colorAccent) else ContextCompat.getColor(mContext, R.color.color_A3A1A6))
                .setBackgroundRes(R.id.submit_feedback_label_name, if (selectedPosition == helper.bindingAdapterPosition) R.drawable.bg_feed_back_item_type else R.color.white)
    }

}

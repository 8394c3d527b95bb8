/*
 * Binds the ranking tab strip: each row shows a RankingSelect's rankTitle, and the row at
 * mSelectedPosition is drawn selected, in bold, with a highlight background. Setting
 * selectedPosition only stores the index, so callers must refresh the rows themselves for the
 * highlight to move.
 */
package com.alvozo.app.ui.ranking.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import com.elritix.domain.model.RankingSelect
import java.util.ArrayList

class RankingTabAdapter : BaseQuickAdapter<RankingSelect, BaseViewHolder>(
    R.layout.ranking_item_left_tab, ArrayList()
) {
    /**
     * Defaults to 0, so the first tab is drawn selected until a caller changes it.
     */
    var mSelectedPosition = 0

    /** The selected tab's position under the name the ranking page's tab listener uses. */
    var selectedPosition: Int
        get() = mSelectedPosition
        set(value) {
            mSelectedPosition = value
        }


    /**
     * Both branches set selection, typeface and background, because recycled holders would
     * otherwise keep the previous row's highlight.
     */
    override fun convert(holder: BaseViewHolder, item: RankingSelect) {
        holder.setText(R.id.ranking_item_tab_tv, item.rankTitle)
        val textView = holder.getView<TextView>(R.id.ranking_item_tab_tv)
        if (mSelectedPosition == holder.bindingAdapterPosition) {
            textView.isSelected = true
            textView.typeface = Typeface.DEFAULT_BOLD
            textView.setBackgroundResource(R.drawable.bg_home_ranking_left_tab)
        } else {
            textView.isSelected = false
            textView.typeface = Typeface.DEFAULT
            textView.setBackgroundResource(R.color.transparent)
        }
    }

    /**
     * Throws IndexOutOfBoundsException when the data is empty or mSelectedPosition is beyond the
     * last item.
     */
    val selectedItem: RankingSelect get() = data[mSelectedPosition]
}

/*
 * Binds each SearchBook to one cell of the two-column recommendation grid, filling in its title,
 * rank badge, score, view count and cover. The rank comes from the cell's layout position, so it
 * matches the column order that SearchHintItemClickListener builds, and the first three
 * left-column cells get their own badge backgrounds.
 */
package com.alvozo.app.ui.search.hint

import android.widget.ImageView
import android.widget.TextView
import app.searchmodel.SearchBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class SearchRecommendAdapter :
    BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.item_search_recommend) {
    override fun convert(holder: BaseViewHolder, item: SearchBook) {
        val bookName = item.name
        val totalPv = item.totalPv
        val bookScore = item.bookScore
        holder.setText(sg.bigo.ads.R.id.title, bookName)
        // Ranks run down the first column of the two-column grid, then down the second.
        val recommendPosition = holder.layoutPosition
        // With 5 books, position 3 gives 3/2 = 1 plus 5/2 + 5%2 = 3, so rank 4; position 4 gives
        // 2, so rank 3.
        var recommendIndex = recommendPosition / 2
        if (recommendPosition % 2 != 0) {
            recommendIndex += (data.size / 2) + (data.size % 2)
        }
        holder.setText(R.id.book_tag, "${recommendIndex + 1}")
        val textView = holder.getView<TextView>(R.id.book_tag)
        // Positions 0, 2 and 4 are the first three cells of the left column; every other cell gets
        // the normal badge.
        when (holder.layoutPosition) {
            0 ->
                textView.background = mContext.getDrawable(R.drawable.search_recommend_subscript_one)
            2 ->
                textView.background = mContext.getDrawable(R.drawable.search_recommend_subscript_two)
            4 ->
                textView.background = mContext.getDrawable(R.drawable.search_recommend_subscript_three)
            else ->
                textView.background = mContext.getDrawable(R.drawable.search_recommend_subscript_normal)
        }
        // The score text is set even when hidden, and String.format uses the default locale, so
        // the separator can be a comma. The view count hides only for the exact string "0".
        holder.setVisible(R.id.book_score, bookScore > 0)
        holder.setText(R.id.book_score, String.format("%.1f", bookScore))
            .setVisible(R.id.tv_total_pv, totalPv != "0")
            .setText(R.id.tv_total_pv, totalPv)
        // Glide shows the placeholder while loading and the default cover if the load fails.
        com.bumptech.glide.Glide.with(mContext).load(item.cover?.vert ?: "").error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover).transition(DrawableTransitionOptions.withCrossFade()).into(holder.getView<ImageView>(R.id.cover))
    }
}

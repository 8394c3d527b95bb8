/*
 * Binds each recommended book shown for an empty search result into item_empty_search_recommend,
 * giving it a title, a vertical cover loaded with Glide, a tag and a page-view count.
 */
package com.alvozo.app.ui.search.result

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.Book

class SearchEmptyRecommendAdapter() : BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_empty_search_recommend
    ) {


        override fun convert(helper: BaseViewHolder, item: Any) {
            // Items are typed Any, but every item must be a Book; any other type fails this cast.
            val book = item as Book
            val title = book.name
            val pv = book.totalPv
            val category = book.bookTag

            helper.setText(R.id.title, title)
            val vertical: String? = book.cover?.vert
            // Glide shows place_holder_cover while loading and default_cover on failure, with a
            // cross-fade in.
            com.bumptech.glide.Glide.with(mContext)
                .load(vertical ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.cover))

            // setGone hides the tag entirely when it is empty, while setVisible makes a count of
            // exactly "0" invisible but keeps its space, so "12" shows and "0" leaves a blank gap.
            helper.setText(R.id.book_tag, category)
                .setGone(R.id.book_tag, category.isNotEmpty())
                .setVisible(R.id.tv_total_pv, pv != "0")
                .setText(R.id.tv_total_pv, pv)

        }
    }

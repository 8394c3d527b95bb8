/*
 * Holds a BaseQuickAdapter that binds Book items to a cover image, a title, a tag badge and a view
 * count.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.Book

class HorizontalScroller {

    /**
     * The items are typed Any and cast to Book in convert, so a non-Book item throws
     * ClassCastException. The base adapter receives layout id 0.
     */
    class Adapter protected constructor() :
        BaseQuickAdapter<Any, BaseViewHolder>(0) {

        override fun convert(helper: BaseViewHolder, item: Any) {
            val book = item as Book
            val img = helper.getView<ImageView>(R.id.item_ranking_book_cover)
            Glide.with(img)
                .load(book.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img)
            val tag = book.bookTag
            val totalPv = book.totalPv
            // The tag badge is hidden when the tag is blank. The view count is hidden only when
            // totalPv is exactly the string "0".
            helper.setText(R.id.item_ranking_book_title, book.name)
                .setVisible(R.id.add_on_icon, tag.isNotBlank())
                .setText(R.id.add_on_icon, tag)
                .setVisible(R.id.tv_total_pv, totalPv != "0")
                .setText(R.id.tv_total_pv, totalPv)
        }
    }
}

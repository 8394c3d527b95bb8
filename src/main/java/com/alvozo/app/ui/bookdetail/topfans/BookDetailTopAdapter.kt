/*
 * Shows BookDetailTopBook items as cover cards sharing the rank adapter's layout, with the same
 * Glide cover loading plus a total page view label.
 */
package com.alvozo.app.ui.bookdetail.topfans

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.hotbuku.hotbuku.R
import app.model.BookDetailTopBook

class BookDetailTopAdapter : BaseQuickAdapter<BookDetailTopBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {
    override fun convert(helper: BaseViewHolder, item: BookDetailTopBook) {
        val imageView = helper.getView<ShapeableImageView>(R.id.book_detail_cover_iv)
        Glide.with(imageView)
            .load(item.verticalCover)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

        val text = item.totalPv
        // Only the exact string "0" hides the label; values such as "00" or an empty string stay
        // visible, and the text is set even when hidden.
        helper.setText(R.id.tv_total_pv, text).setVisible(R.id.tv_total_pv, text != "0")
    }

}

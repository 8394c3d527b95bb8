/*
 * Shows RankBook items as cover cards in book_detail_item_top_card, loading each vertical cover
 * with Glide. Only the cover is bound, and no text from the item.
 */
package com.alvozo.app.ui.bookdetail.topfans

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.hotbuku.hotbuku.R
import app.model.RankBook

class BookDetailRankTopAdapter : BaseQuickAdapter<RankBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {
    override fun convert(helper: BaseViewHolder, item: RankBook) {
        val imageView = helper.getView<ShapeableImageView>(R.id.book_detail_cover_iv)
        // Both cover and vert may be null; the placeholder shows while loading, default_cover
        // replaces a failed load, and a loaded image cross-fades in over the placeholder.
        Glide.with(imageView)
            .load(item.cover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}

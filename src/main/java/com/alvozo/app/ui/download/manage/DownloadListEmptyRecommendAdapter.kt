/*
 * Binds recommended books for the empty download list: each row shows the title, the vertical
 * cover loaded by Glide with a cross-fade, and the book tag.
 */
package com.alvozo.app.ui.download.manage

import android.widget.ImageView
import app.model.Book
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DownloadListEmptyRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {
    override fun convert(holder: BaseViewHolder, item: Book) {
        val name = item.name
        val bookTag = item.bookTag
        holder.setText(R.id.title, name)
        val cover = item.cover?.vert ?: ""
        Glide.with(mContext)
            .load(cover)
            .error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.getView<ImageView>(R.id.cover))
        // The tag view is visible only when the tag is non-empty and is removed from layout
        // otherwise.
        holder.setText(R.id.book_tag, bookTag)
            .setGone(R.id.book_tag, bookTag.isNotEmpty())
    }
}

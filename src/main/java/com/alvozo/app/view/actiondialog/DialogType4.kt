/*
 * Holds a BaseQuickAdapter that fills one grid cell per Book with its vertical cover, name and
 * class name.
 */
package com.alvozo.app.view.actiondialog

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import app.model.Book
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DialogType4 {
    class ExitDialogUserActionPopActionDetailAdapter : BaseQuickAdapter<Book, BaseViewHolder>(
        R.layout.dialog_recommend_grid_lite
    ) {
        override fun convert(helper: BaseViewHolder, book: Book) {
            // A book without a cover loads a null model. place_holder_cover shows while loading
            // and default_cover on error.
            Glide.with(helper.itemView.context)
                .load(book.cover?.vert)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<View>(R.id.dialog_item_book_cover) as ImageView)
            // setText returns the helper, so the two calls chain.
            helper.run {
                setText(R.id.dialog_item_book_name, book.name)
                    .setText(R.id.dialog_item_book_category, book.className)
            }
        }

        /**
         * Uses the book id as the stable item id. The !! throws if there is no item at that
         * position, and books with equal ids share an item id.
         */
        override fun getItemId(position: Int): Long {
            return getItem(position)!!.id.toLong()
        }
    }
}

/*
 * Wraps the comments title layout in a frame view; afterPropsSet hooks its "all" link to an
 * ItemClickListener given this view and its click type.
 */
package com.alvozo.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hotbuku.hotbuku.R
import app.ui.binding.DetailCommentBinding
import home.epoxy.ItemClickListener

/** The title row of the book detail page's comments; its "all" link goes to [listener]. */
class DetailCommentTitleItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: (() -> Any?)? = null

    /**
     * Lazy: the first read inflates the layout and adds it to this frame, and afterPropsSet is
     * what makes that first read.
     */
    private val binding: DetailCommentBinding by lazy {
        DetailCommentBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.book_detail_item_comment_title, this, false).also(::addView)
        )
    }

    fun afterPropsSet() {
        binding.commentAll.setOnClickListener(
            ItemClickListener(this, ItemClickListener.TYPE_DetailCommentTitleItem_CLICK)
        )
    }
}

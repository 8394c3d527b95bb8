package com.alvozo.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.model.Book
import app.ui.binding.BookDetailInfoBinding
import com.hotbuku.hotbuku.R

/**
 * The head of the book detail page: the book's title, category and score. A tap on the author
 * goes to [listener].
 */
class DetailCoverHeaderItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: Book
    var listener: (() -> Any?)? = null

    private val binding: BookDetailInfoBinding by lazy {
        BookDetailInfoBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_cover_header, this, false).also(::addView)
        )
    }

    fun bind() {
        binding.bookDetailTitle.text = book.name
        binding.bookDetailCategory.text = book.className
        binding.bookDetailRating.rating = book.score.toDouble()
        binding.root.findViewById<View>(R.id.book_author).setOnClickListener { listener?.invoke() }
    }
}

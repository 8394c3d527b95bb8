package com.alvozo.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hotbuku.hotbuku.R
import app.model.Book
import app.ui.binding.BookInfoBinding
import home.epoxy.ItemClickListener

/**
 * The book detail page's copyright block: author, source, age rating, length and where the
 * book comes from. A tap on the source note folds or unfolds it and goes to [listener] with
 * whether it is now unfolded; the report link goes to [listenerReport].
 */
class DetailCopyRightItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: Book
    var listener: ((Boolean) -> Any?)? = null
    var listenerReport: (() -> Any?)? = null
    private var showMore = false

    private val binding: BookInfoBinding by lazy {
        BookInfoBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.book_detail_item_copy_right, this, false).also(::addView)
        )
    }

    fun afterPropsSet() {
        binding.copyrightAuthor.text = book.authorName
        binding.publishInfo.text = book.copyright
        binding.ageInfo.text = book.ageClass
        binding.wordInfo.text =
            String.format(context.getString(R.string.exit_reader_recommend_word_info), book.wordCount.toString())
        binding.originDes.text = context.getString(
            if (book.isOriginal == 1) R.string.book_detail_content_tip_origin
            else R.string.book_detail_content_tip_not_origin
        )
        binding.originDes.maxLines = if (showMore) Int.MAX_VALUE else 2
        binding.originDes.setOnClickListener {
            showMore = !showMore
            binding.originDes.maxLines = if (showMore) Int.MAX_VALUE else 2
            listener?.invoke(showMore)
        }
        binding.reportView.setOnClickListener(
            ItemClickListener(this, ItemClickListener.TYPE_DetailCopyRightItem_CLICK)
        )
    }
}

/*
 * Shows a book's latest chapter title and chapter count through format strings, and forwards taps
 * on the whole row to listener. book must be set before bindData() is called, or the lateinit
 * access throws.
 */
package com.alvozo.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hotbuku.hotbuku.R
import app.model.Book
import app.ui.binding.ChapterInfoBinding

class DetailCatalogItem(
    context: Context,
) : FrameLayout(context, null, 0) {

    lateinit var book: Book
    var listener: (() -> Unit)? = null
    /**
     * Inflated into this frame on first access, so the first bindData() call also builds the
     * views.
     */
    private val binding: ChapterInfoBinding by lazy {
        ChapterInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData() {
        binding.latestChapter.text =
            String.format(
                context.getString(R.string.book_detail_latest_chapter),
                book.lastChapterTitle,
            )
        binding.chapterNum.text =
            String.format(context.getString(R.string.book_detail_chapter_num), book.chapterCount)
        // listener is read when the tap happens, so it can be assigned or replaced after
        // bindData().
        binding.root.setOnClickListener {
            listener?.invoke()
        }
    }
}

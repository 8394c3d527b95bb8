/*
 * Custom view that shows the first chapter of an EndPageBook, both its title and its content, and
 * hides the whole container when the book has no chapters. book must be set before bindBook runs,
 * and afterPropsSet calls bindBook after each property update.
 */
package com.alvozo.app.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import functions.Callback2
import app.ui.binding.RecommendChapterBinding
import app.model.EndPageBook

class CynoViaRecommendContentItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Inflated on first access and attached straight into this FrameLayout.
     */
    private val binding by lazy { RecommendChapterBinding.inflate(LayoutInflater.from(context), this, true) }
    lateinit var book: EndPageBook
    @JvmField
    var visibleChangeListener: Callback2? = null
    fun setVisibleChangeListener(listener: Callback2?) {
        visibleChangeListener = listener
    }


    fun bindBook() {
        // Only chapters[0] is shown, and any later chapters are ignored.
        if (book.chapters.isNotEmpty()) {
            // Visibility is reset to VISIBLE on every bind, so a reused view that was hidden for
            // an empty book shows again.
            binding.container.visibility = View.VISIBLE
            binding.chapterTitle.text = book.chapters[0].chapterTitle
            // An empty content string clears the text already in the view.
            if(book.chapters[0].content.isNotEmpty()){
                binding.chapterContent.text = book.chapters[0].content
            } else {
                binding.chapterContent.text = ""
            }
        } else {
            binding.container.visibility = View.GONE
        }
    }



    /** Epoxy's after-props hook, as the generated model calls it: binds the book. */
    fun afterPropsSet() = bindBook()
}

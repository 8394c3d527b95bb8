/*
 * Epoxy model for one suggestion row. It shows a book's name with every case-insensitive match of
 * the typed query colored, and makes the whole row clickable through ReadAllClickListener.
 */
package com.alvozo.app.ui.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.airbnb.epoxy.EpoxyAttribute
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SearchItemBinding
import app.genre.models.ReadAllClickListener
import java.util.regex.Pattern
import app.searchmodel.SearchBook

abstract class SearchBookByNameItem : ViewBindingEpoxyModelWithHolder<SearchItemBinding>() {
    @EpoxyAttribute
    var listener: ((SearchBook) -> Unit)? = null

    @EpoxyAttribute
    lateinit var book: SearchBook

    /**
     * Holds the typed search text used for highlighting. The displayed name comes from book.
     */
    @EpoxyAttribute
    lateinit var bookName: String

    override fun SearchItemBinding.bind() {
        searchItemBookName.let {
            val bookNameContent = book.name
            val searchKey = bookName.trim()
            val bookNameSpannable = SpannableStringBuilder(bookNameContent)
            // Splitting on every character outside ASCII letters, digits and the listed Unicode
            // range leaves pieces with no regex metacharacters, so they can be joined into a
            // pattern without escaping. For example, the key "Harry-Potter" gives the pieces Harry
            // and Potter and the pattern (Harry|Potter).
            val split = searchKey.split("[^0-9a-zA-Z\u4e00-\u9fa5]".toRegex())
            val size = split.size
            val list = StringBuilder("(")
            for ((index, s) in split.withIndex()) {
                if (s.isEmpty() || s.isBlank()) continue
                list.append(s)
                // Whether a separator is appended depends on the piece's index in split, not on
                // whether a later piece is non-empty.
                if (index < size - 1) {
                    list.append("|")
                }
            }
            list.append(")")

            val keywordPattern = Pattern.compile(list.toString(), Pattern.CASE_INSENSITIVE)
            val matcher = keywordPattern.matcher(bookNameContent)
            // Each match gets a new span object, because setting one span instance again moves it
            // instead of adding a second range.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val foregroundSpan = ForegroundColorSpan(Color.parseColor("#AE6EFF"))
                bookNameSpannable.setSpan(foregroundSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            it.text = bookNameSpannable
        }
        root.setOnClickListener(
            ReadAllClickListener(
                this@SearchBookByNameItem, 6
            )
        )
    }

}

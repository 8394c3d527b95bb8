/*
 * Epoxy model for the footer row. It formats a string resource with the query and turns the
 * query's text inside that message into a link styled by TrackedClickableSpan.
 */
package com.alvozo.app.ui.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SearchMoreBinding
import app.search.ui.TrackedClickableSpan

abstract class SearchBookFooterItem:ViewBindingEpoxyModelWithHolder<SearchMoreBinding>() {
    @EpoxyAttribute
    lateinit var bookName: String

    /**
     * One span per model instance is reused on every bind, and each setSpan moves it to the new
     * range.
     */
    private val clickableSpan = TrackedClickableSpan(
        Color.BLACK,
        Color.parseColor("#AE6EFF"),
        false
    )

    override fun SearchMoreBinding.bind() {
        val searchMessageView = root.findViewById<TextView>(R.id.tv_search_more)
        val context = searchMessageView.context
        val fullText = context.getString(R.string.search_more_books_tips, bookName)
        val spannableString = SpannableString(fullText)
        // The span starts at the first occurrence of bookName, so the formatted resource must
        // contain bookName verbatim.
        val start = fullText.indexOf(bookName)
        spannableString.setSpan(
            clickableSpan,
            start,
            start + bookName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        searchMessageView.text = spannableString
        // Without LinkMovementMethod, the TextView does not pass taps on to the clickable span.
        searchMessageView.movementMethod = LinkMovementMethod.getInstance()
    }
}

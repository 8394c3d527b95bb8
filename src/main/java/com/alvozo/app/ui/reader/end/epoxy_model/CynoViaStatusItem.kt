/*
 * Custom view that shows whether a book is finished or still continuing, plus a follow control for
 * books flagged as original. bindBook reads both book and lastPageBookInfo, so both must be set
 * before it runs. afterPropsSet calls bindBook after property updates, and taps on the follow
 * layout call listener.
 */
package com.alvozo.app.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import functions.ZeroArgFunction
import com.hotbuku.hotbuku.R
import app.ui.binding.AuthorFollowBinding
import app.model.Book
import app.model.LastPageBookInfo

class CynoViaStatusItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy { AuthorFollowBinding.inflate(LayoutInflater.from(context), this, true) }
    lateinit var book: Book
    lateinit var lastPageBookInfo: LastPageBookInfo
    var listener: ZeroArgFunction? = null

    fun bindBook() {
        // Status 2 selects the finished texts, and any other value selects the to-be-continued
        // texts.
        binding.bookStatus.text = context.getString(if (book.status == 2) R.string.status_text_finished else R.string.status_text_to_be_continue)
        binding.bookStatusDesc.text = context.getString(if (book.status == 2) R.string.status_text_finished_desc else R.string.status_text_to_be_continue_desc)

        // The follow control appears only when isOriginalBook is 1. A followStatus of 1 then shows
        // the followed icon and text, and any other value shows follow.
        if (lastPageBookInfo.isOriginalBook == 1) {
            binding.followLayout.visibility = View.VISIBLE
            binding.followIcon.setImageResource(if (lastPageBookInfo.followStatus == 1) R.drawable.ic_end_book_followed else R.drawable.ic_end_book_follow)
            binding.followText.text = context.getString(if (lastPageBookInfo.followStatus == 1) R.string.profile_followed else R.string.profile_follow)
            binding.followLayout.setOnClickListener { listener?.execute() }
        } else {
            binding.followLayout.visibility = View.GONE
            // Clearing the handler stops a reused, hidden view from keeping the previous tap
            // action.
            binding.followLayout.setOnClickListener(null)
        }
    }

    /** Epoxy's after-props hook, as the generated model calls it: binds the book. */
    fun afterPropsSet() = bindBook()
}

/*
 * Displays a book's intro, using a "no intro" string when the intro is empty, and reports fold
 * toggles of the text view to listener along with the book. book must be assigned before bind();
 * the binding is inflated into this layout the first time it is accessed.
 */
package com.alvozo.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hotbuku.hotbuku.R
import app.model.Book
import app.ui.binding.BookDetailDescBinding

class DetailBookIntroItem(
    context: Context,
) : FrameLayout(context, null, 0) {

    lateinit var book: Book
    /**
     * Receives the bound book and whether the text is now folded.
     */
    var listener: ((Book, Boolean) -> Unit)? = null

    val binding: BookDetailDescBinding by lazy {
        BookDetailDescBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind() {
        binding.bookDetailDescText.text =
            if (book.intro.isEmpty()) context.getString(R.string.detail_no_intro) else book.intro
        binding.bookDetailDescText.setFoldListener { folded ->
            listener?.invoke(book, folded)
        }
    }
}

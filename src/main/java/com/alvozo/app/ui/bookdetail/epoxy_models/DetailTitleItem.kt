/*
 * Displays a section header. The layout is inflated into this frame on first use, and bindTitle
 * fills its text view from a string resource in this view's context.
 */
package com.alvozo.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hotbuku.hotbuku.R
import app.ui.binding.BookDetailTitleBinding

class DetailTitleItem(context: Context) : FrameLayout(context, null, 0) {

    private val bindingLazy = lazy {
        BookDetailTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding by bindingLazy

    fun bindTitle(title: String) {
        binding.title.text = context.getString(R.string.detail_same_recommed_title)
    }
}

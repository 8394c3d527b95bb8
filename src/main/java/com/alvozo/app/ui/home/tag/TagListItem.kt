package com.alvozo.app.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import app.dispatch.DispatchInvoker
import app.genre.filter.ClickListenerDispatcher
import app.model.Book
import app.ui.binding.SearchItemBookBinding
import home.epoxy.ItemClickListener

/**
 * A book row of a tag's book list: cover, name, intro, score, views, the completed label and up
 * to five of the book's tags. A tap on the row goes to [listener]; a tap on a tag goes to
 * [flItemClick] with the tag and the book's section.
 */
class TagListItem(context: Context) : FrameLayout(context, null, 0) {

    /** item_search_tag_list inflated into this item (DispatchInvoker kind 28). */
    private val binding: SearchItemBookBinding by lazy {
        DispatchInvoker(28, context, this).invoke() as SearchItemBookBinding
    }

    /** Must be set before [bindBook]. */
    lateinit var book: Book
    var listener: ((Book) -> Unit)? = null
    var flItemClick: ((String, String) -> Unit)? = null

    fun bindBook() {
        binding.bookName.text = book.name
        binding.bookIntro.text = book.intro.trim()
        binding.bookScore.visibility = if (book.score > 0f) View.VISIBLE else View.GONE
        binding.bookScore.text = String.format("%.1f", book.score)
        binding.totalPv.text = book.totalPv
        binding.totalPv.visibility = if (book.totalPv != "0") View.VISIBLE else View.GONE
        binding.bookState.text =
            if (book.status == 2) context.getString(R.string.ranking_compelete) else ""
        binding.bookState.setBackgroundResource(
            if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent
        )
        Glide.with(binding.bookCover).load(book.cover?.vert ?: "")
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .into(binding.bookCover)
        binding.bookFlowLayout.apply {
            removeAllViews()
            val tags = book.tags.split(",").filter { it.isNotBlank() }.take(5)
            visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
            for (tag in tags) {
                val tagView = LayoutInflater.from(context)
                    .inflate(R.layout.ranking_item_book_tab, this, false) as TextView
                tagView.text = tag
                tagView.setOnClickListener(ClickListenerDispatcher(14, this@TagListItem, tag))
                addView(tagView)
            }
        }
        setOnClickListener(ItemClickListener(this, ItemClickListener.TYPE_TagListItem_CLICK))
    }
}

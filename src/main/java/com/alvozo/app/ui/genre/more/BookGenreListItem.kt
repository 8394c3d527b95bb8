/*
 * Shows one book as a list row: bindBook fills the inflated layout from book, and
 * dispatchVisibilityChange forwards codes 5 and 6 to visibleChangeListener. book is lateinit, so
 * it must be set before either method reads it. Tag views are recycled through viewPool across
 * binds.
 */
package com.alvozo.app.ui.genre.more

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import app.ui.binding.BookGenreListItemBinding
import app.genre.filter.ClickListenerDispatcher
import app.genre.models.ReadAllClickListener
import app.searchmodel.SearchBook

/**
 * 更多分类书籍列表
 */
class BookGenreListItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, DEFAULT_VALUE) {
    /**
     * Inflated on first access with attachToParent true, so the layout becomes this FrameLayout's
     * child the first time any member touches binding.
     */
    private val binding by lazy {
        BookGenreListItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    var listener: ((SearchBook) -> Unit)? = null
    var flItemClick: ((String?, String?) -> Unit)? = null
    var visibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null
    lateinit var book: SearchBook

    // 标签视图复用池
    val viewPool = ArrayDeque<View>()

    fun logDebugState() {
        val rootId = System.identityHashCode(this)
        binding.rootLayout.toString()
    }

    /**
     * Only codes 5 and 6 call visibleChangeListener, with true and false and the current book;
     * other codes, including ones outside 0 to 6, reach no listener.
     */
    fun dispatchVisibilityChange(visibility: Int) {
        when (visibility) {
            0 -> {
                rootView.toString()
            }
            1 -> {
                binding.rootLayout.toString()
            }
            2 -> {
                binding.rootLayout.toString()
            }
            3 -> {
                binding.rootLayout.toString()
            }
            4 -> {
                binding.rootLayout.toString()
            }
            5 -> {
                visibleChangeListener?.invoke(true, book)
                binding.rootLayout.toString()
            }
            6 -> {
                visibleChangeListener?.invoke(false, book)
                binding.rootLayout.toString()
            }
        }
    }

    fun bindBook() {
        // 数据绑定
        Glide.with(binding.bookCover).load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.bookCover)
        binding.bookName.text = book.name
        binding.bookDesc.text = book.intro.trim()
        // The score shows only when above zero and is formatted to one decimal, so 8.46 becomes
        // "8.5"; totalPv is hidden only for the exact string "0".
        binding.bookScore.visibility = if (book.bookScore > 0.0f) VISIBLE else GONE
        val format_score = String.format("%.1f", book.bookScore) // 评分保留一位小数
        binding.bookScore.text = format_score
        binding.tvTotalPv.text = book.totalPv
        binding.tvTotalPv.visibility = if (book.totalPv != "0") VISIBLE else GONE
        // Status 2 gets the completed label and its background; any other status gets empty text
        // and a transparent background.
        binding.bookState.text = if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.bookState.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
        if (!book.tags.isBlank()) {
            binding.searchItemBookFl.visibility = VISIBLE
            // split always yields at least one piece, so chunked(5)[0] exists and keeps the first
            // five; "a,,b,c,d,e" keeps a, an empty piece, b, c and d, and the blank one is skipped
            // below, leaving four tags.
            val tags = book.tags.split(",").chunked(5)[0]
            // 重用tagView
            viewPool.addAll(binding.searchItemBookFl.children)
            binding.searchItemBookFl.removeAllViews()
            for (t in tags) {
                if (t.isBlank() || binding.searchItemBookFl.childCount > 4) {
                    continue
                }
                // Pooled views are cast to TextView, so the tag container must hold only
                // TextViews; views left unused in the pool stay there for the next bind.
                var tagView = viewPool.removeLastOrNull() as TextView?
                if (tagView == null) {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.ranking_item_book_tab, binding.searchItemBookFl, false)
                    tagView = view as TextView
                }
                tagView.text = t
                tagView.setOnClickListener(ClickListenerDispatcher(0, this, t))
                binding.searchItemBookFl.addView(tagView)
            }
        } else {
            binding.searchItemBookFl.visibility = GONE
        }
        setOnClickListener(ReadAllClickListener(this, 4))
    }


    companion object {
        /**
         * Passed as FrameLayout's defStyleAttr; 0 applies no default style attribute.
         */
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Renders one row of a book ranking. After a caller sets rank and book, bind() fills the cover,
 * title, score, a 1-based rank number, page views, the class label and up to three tag chips
 * parsed from the comma-separated tags. Tapping a chip sends a TAG event to listener, and tapping
 * the row calls mFlItemClick; both pass a copy of the book with its rank made 1-based. Chip views
 * are kept in recycledViews between binds and reused instead of inflated again.
 */
package com.alvozo.app.ui.ranking.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import app.model.RankBook
import app.ui.binding.RankingItemBinding
import functions.Callback2
import functions.TwoArgCallback
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@SuppressLint("ViewConstructor")
class BookRankingItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {
    /**
     * Inflated lazily and attached to this view on first access, which happens in the first
     * bind().
     */
    private val binding by lazy {
        return@lazy RankingItemBinding.inflate(
            LayoutInflater.from(context), this@BookRankingItem, true
        )
    }
    /**
     * Zero-based; the row displays rank + 1.
     */
    var rank: Int = 0
    /**
     * Must be assigned before bind(), or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var book: RankBook
    var listener: TwoArgCallback? = null
    var mFlItemClick: Callback2? = null

    /** The tag tap, under the name the click dispatcher reads it by. */
    val itemClickListener: Callback2? get() = mFlItemClick
    var visibleChangeListener: TwoArgCallback? = null

    fun bind() {
        Glide.with(binding.cover)
            .load(book.cover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.cover)
        binding.title.text = book.name
        // Formats to one decimal, for example 7 becomes "7.0"; a score of 0 or below hides the
        // label.
        binding.score.text = String.format("%.1f", book.score)
        binding.score.isVisible = book.score > DEFAULT_RANK
        binding.rank.text = (rank + 1).toString()
        // rank 99 shows "100", so from rank 99 onward, where the displayed number has three
        // digits, the text shrinks to 10sp.
        binding.rank.textSize = if (rank > 98) 10f else 12f
        binding.totalPv.text = book.totalPv
        // This is a string comparison, so only the exact text "0" hides the count.
        binding.totalPv.isVisible = book.totalPv != "0"
        binding.classLabel.text = book.classLabel
        // Displayed ranks 1, 2 and 3 each get their own color, and every other rank shares one
        // color.
        when (rank) {
            0 -> binding.rank.setTextColor(context.getColor(R.color.color_ranking_1))
            1 -> binding.rank.setTextColor(context.getColor(R.color.color_ranking_2))
            2 -> binding.rank.setTextColor(context.getColor(R.color.color_ranking_3))
            else -> binding.rank.setTextColor(context.getColor(R.color.color_ranking_other))
        }
        if (book.tags.isNotBlank()) {
            with(binding.bookFlowLayout) {
                isVisible = true
                val tags = book.tags.split(",")
                // The current chips are moved into recycledViews before removeAllViews, so this
                // bind can reuse them instead of inflating new ones.
                recycledViews.addAll(children)
                removeAllViews()
                tags.forEachIndexed { index, tag ->
                    if (tag.isNotBlank() && childCount <= 2) {
                        // A view is inflated with attachToRoot false only when no recycled chip is
                        // left, because addView attaches it below.
                        val navTab = recycledViews.removeLastOrNull() as TextView?
                            ?: LayoutInflater.from(this@BookRankingItem.context).inflate(
                                R.layout.ranking_item_book_tab,
                                this,
                                false
                            ) as TextView
                        navTab.text = tag
                        navTab.setOnClickListener {
                            // The copy replaces both classLabel and tabName with the tapped tag.
                            listener?.invoke(
                                RankingModel_.ItemBtnEvents.TAG, book.copy(
                                    classLabel = tag,
                                    tabName = tag,
                                    rank = rank + 1
                                )
                            )
                        }
                        addView(navTab)
                    }
                }
            }
        } else {
            binding.bookFlowLayout.isVisible = false
        }
        // The lambda reads book and rank when the tap happens, so it reports whatever this view
        // was last bound to.
        setOnClickListener {
            mFlItemClick?.invoke(
                book.copy(
                    rank = rank + 1
                )
            )
        }
    }

    /**
     * Holds detached chip views between binds; chips not reused in one bind remain here for the
     * next.
     */
    val recycledViews = ArrayDeque<View>()

    companion object {
        private const val DEFAULT_RANK = 0.0
    }
}

/*
 * Renders one ranked book: its cover, title, subclass name, total views and an optional rank
 * badge. Clicks report the book, rank and recommend. book, rank and showRank must be set before
 * bindView, which reads them all. recommend must be set before a click happens.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.ItemSensorData
import app.ui.binding.BookRankItemBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.Book
import app.model.StoreRecommend

class HomeBookRankingItem(
    context: Context
) : FrameLayout(context, null, 0) {

    lateinit var recommend: StoreRecommend
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    var rank: Int = 0
    var visibleChangeListener: ((rank: Int, recommend: StoreRecommend) -> Unit)? = null
    var fullVisibleChangeListener: ((rank: Int, recommend: StoreRecommend) -> Unit)? = null
    var listener: ((book: Book, rank: Int, recommend: StoreRecommend) -> Unit)? = null
    var showRank = false

    private val binding by lazy { BookRankItemBinding.inflate(LayoutInflater.from(context), this, true) }

    fun bindView() {
        // Shows place_holder_cover while the vertical cover loads and default_cover if the load
        // fails, with a cross-fade when the image arrives.
        Glide.with(binding.itemBookIv)
            .load(book.cover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.itemBookIv)
        binding.apply {
            itemBookTitle.text = book.name
            tvClass.text = book.subclassName
            tvTotalPv.run {
                // The view count appears only when sourceTotalPv is at least 1000, so 999 hides it
                // and 1000 shows totalPv. INVISIBLE keeps its space, so the layout does not shift.
                visibility = if (book.sourceTotalPv >= 1000) VISIBLE else INVISIBLE
                text = book.totalPv
            }
            itemBookRank.let {
                if (showRank) {
                    it.visibility = VISIBLE
                    // rank is zero-based. Rank 0 shows "1" with color_ranking_1, ranks 1 and 2 use
                    // the next two colours, and rank 3 or higher shows rank+1 in
                    // color_ranking_other.
                    it.text = (rank + 1).toString()
                    val colorId =
                        when (rank) {
                            0 -> R.color.color_ranking_1
                            1 -> R.color.color_ranking_2
                            2 -> R.color.color_ranking_3
                            else -> R.color.color_ranking_other
                        }
                    it.setTextColor(
                        ContextCompat.getColor(it.context, colorId)
                    )
                } else {
                    // GONE takes away the badge's space when ranks are hidden.
                    it.visibility = GONE
                }
            }
        }

        // listener is read when the click happens, so a value assigned after bindView still takes
        // effect.
        setOnClickListener {
            listener?.invoke(book, rank, recommend)
        }
    }
}

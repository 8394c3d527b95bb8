/*
 * Binds ranked book rows in a BaseQuickAdapter list. Each row gets its cover, title, score,
 * category, view count and a rank number taken from the row's adapter position. The first three
 * positions get their own rank badges and share one score color, while later rows share another
 * badge and color.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.Book

class RankingRecommendItem {
    class Adapter protected constructor() :
        BaseQuickAdapter<Book, BaseViewHolder>(0) {
        override fun convert(holder: BaseViewHolder, item: Book) {
            var score = 0f
            val coverIv = holder.getView<ImageView>(R.id.item_book_iv)
            Glide.with(coverIv)
                .load(item.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)

                .transition(DrawableTransitionOptions.withCrossFade())
                .into(coverIv)
                .also {
                    // Text setup runs in also on the Glide result, right after the cover request
                    // is issued, so it does not wait for the image.
                    score = item.score
                    val totalPv = item.totalPv
                    // The score hides when it is not positive and otherwise shows one decimal, so
                    // 8.46 reads 8.5. The view count hides only when it is exactly the string 0.
                    holder.setText(R.id.item_book_title, item.name)
                        .setVisible(R.id.item_book_score, score > 0)
                        .setText(R.id.item_book_score, "%.1f".format(score))
                        .setText(R.id.item_book_sort, item.subclassName)
                        .setText(
                            R.id.item_book_rank,
                            (holder.bindingAdapterPosition + 1).toString()
                        )
                        .setVisible(R.id.tv_total_pv, totalPv != "0")
                        .setText(R.id.tv_total_pv, totalPv)
                        .setBackgroundRes(
                            R.id.item_book_rank, when (holder.bindingAdapterPosition) {
                                // Position 0 shows rank 1 with the first badge, and positions 1
                                // and 2 get the next two badges. From position 3 (rank 4) on, the
                                // shared badge is used.
                                0 -> R.drawable.ic_item_ranking_book_1
                                1 -> R.drawable.ic_item_ranking_book_2
                                2 -> R.drawable.ic_item_ranking_book_3
                                else -> R.drawable.bg_rank_solid_33020103_left6_right18
                            }
                        )
                        .setTextColor(
                            R.id.item_book_score,
                            when (holder.bindingAdapterPosition) {
                                0 -> Color.parseColor("#FFFF9200")
                                1 -> Color.parseColor("#FFFF9200")
                                2 -> Color.parseColor("#FFFF9200")
                                else -> Color.parseColor("#FFA3A1A6")
                            }
                        )
                }


        }
    }
}

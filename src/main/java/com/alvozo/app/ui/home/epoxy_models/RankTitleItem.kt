/*
 * Shows a section title from recommend, and passes rankTitle to listener when the title area is
 * tapped. Both lateinit fields must be set before bindTitle.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ItemHomeRecommendTitleRankBinding
import util.dpToPx
import app.model.RankTitle
import app.model.StoreRecommend

class RankTitleItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding by lazy {
        ItemHomeRecommendTitleRankBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    lateinit var recommend: StoreRecommend

    lateinit var rankTitle: RankTitle

    var listener: ((RankTitle) -> Unit)? = null

    /**
     * Replaces all four paddings, so any left, right or bottom padding from the layout is cleared.
     */
    fun applyTopPadding() {
        setPadding(0, dpToPx(0f).toInt(), 0, 0)
    }

    fun bindTitle() {
        binding.titleName.text = recommend.title

        binding.titleContainer.setOnClickListener {
            listener?.invoke(rankTitle)
        }
    }
}

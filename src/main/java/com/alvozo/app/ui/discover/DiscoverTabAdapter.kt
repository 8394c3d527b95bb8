/*
 * Supplies tab titles, count and indicator line for a CommonNavigator, with tabMode 0 reading
 * channels from a DiscoverFragment's feature adapter and any other mode reading ranking groups
 * from a RankingFragment's view model. The ctl fragment is cast on each call, so the mode must
 * match the fragment type passed in. Each title view gets a BookDetailClickListener carrying its
 * tab index.
 */
package com.alvozo.app.ui.discover

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.bookdetail.BookDetailClickListener
import com.alvozo.app.ui.ranking.RankingFragment
import com.alvozo.app.ui.ranking.RankingViewModel
import com.alvozo.app.widgets.TextSizeTransitionPageTitleView
import app.model.DiscoverChannel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.sensor.ContinuationUtils

// Tab titles and indicator for the discover (tabMode 0) and ranking screens.
class DiscoverTabAdapter(private val ctl: BaseFragment<*>, private val tabMode: Int) : CommonNavigatorAdapter() {
    /**
     * This count must match the list that getTitleView indexes, or it throws IndexOutOfBoundsException.
     */
    override fun getCount() = when (tabMode) {
        0 -> (ctl as DiscoverFragment).featureAdapter.data.size
        else -> ((ctl as RankingFragment).viewModel.value as RankingViewModel).tabs.size
    }
    override fun getIndicator(context: Context) = when (tabMode) {
        0 ->
            LinePagerIndicator(context).apply {
                mode = 1
                lineHeight = ContinuationUtils.dpToPx(2f)
                roundRadius = ContinuationUtils.dpToPx(1f)
                yOffset = ContinuationUtils.dpToPx(4f)
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(4f)
                setColors(ContextCompat.getColor(context, R.color.colorAccent))
            }
        else ->
            LinePagerIndicator(context).apply {
                // Zero height and zero width leave the ranking tabs with no visible line, so
                // selection shows only through title color and size.
                mode = 2
                lineHeight = ContinuationUtils.dpToPx(0f)
                lineWidth = ContinuationUtils.dpToPx(0f)
            }
    }
    override fun getTitleView(context: Context, i: Int) = when (tabMode) {
        0 ->
            TextSizeTransitionPageTitleView(context).also {
                val ctl = ctl as DiscoverFragment
                // i must be a valid index into the feature adapter data, and each entry must be a
                // DiscoverChannel.
                it.text =
                    (ctl.featureAdapter.data[i] as DiscoverChannel).name
                it.setNormalColor(Color.parseColor("#FF333333"))
                it.setSelectedColor(Color.parseColor("#FF121212"))
                // Normal and selected sizes are both 16 here, so only the color changes between
                // states.
                it.setNormalTextSize(16f)
                it.setSelectedTextSize(16f)
                it.textSize = 16f
                it.setPadding(ContinuationUtils.dpToPx(10f).toInt(), 0, ContinuationUtils.dpToPx(10f).toInt(), 0)
                it.setStressIfSelected(true)
                // Each tab passes the fragment and its own index i to the click listener.
                it.setOnClickListener(BookDetailClickListener(ctl, i, 4))
                // Only the first tab gets this fixed view id, in both modes.
                if (i == 0) {
                    it.id = R.id.featured_title_ranking
                }
            }
        else ->
            TextSizeTransitionPageTitleView(context).also {
                val ctl = ctl as RankingFragment
                it.text = (ctl.viewModel.value as RankingViewModel).tabs[i].rankGroupTitle
                it.setNormalColor(Color.parseColor("#CCFFFFFF"))
                it.setSelectedColor(Color.parseColor("#FFFFFFFF"))
                it.setNormalTextSize(16f)
                // Ranking titles grow from 16 to 18 when selected and go from translucent to
                // opaque white.
                it.setSelectedTextSize(18f)
                it.textSize = 16f
                it.setStressIfSelected(true)
                it.setPadding(ContinuationUtils.dpToPx(12f).toInt(), 0, ContinuationUtils.dpToPx(12f).toInt(), 0)
                it.setOnClickListener(BookDetailClickListener(ctl, i, 5))
                if (i == 0) {
                    it.id = R.id.featured_title_ranking
                }
            }
    }
}

/*
 * Supplies a MagicIndicator CommonNavigator with one bold title view per entry in titles and a
 * single fixed-size white line indicator. Each title's click goes to BookDetailClickListener with
 * the fragment and that tab's index.
 */
package com.alvozo.app.ui.rewards

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.BookDetailClickListener
import com.alvozo.app.widgets.TextSizeTransitionPageTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.sensor.ContinuationUtils

class RewardsTitleAdapter(val titles: Array<String>, val fragment: RewardsFragment) : CommonNavigatorAdapter() {
    override fun getCount(): Int = titles.size
    override fun getIndicator(context: Context): LinePagerIndicator = LinePagerIndicator(context).apply {
        // MODE_EXACTLY keeps the line at lineWidth (40dp) whatever the title's width. The
        // accelerate and decelerate interpolators shape how its two ends move while it slides.
        mode = LinePagerIndicator.MODE_EXACTLY
        lineHeight = ContinuationUtils.dpToPx(2f)
        lineWidth = ContinuationUtils.dpToPx(40f)
        roundRadius = ContinuationUtils.dpToPx(2f)
        yOffset = ContinuationUtils.dpToPx(4f)
        startInterpolator = AccelerateInterpolator()
        endInterpolator = DecelerateInterpolator(4f)
        setColors(ContextCompat.getColor(context, R.color.white))
    }
    override fun getTitleView(context: Context, i: Int): TextSizeTransitionPageTitleView = TextSizeTransitionPageTitleView(context).apply {
        text = titles[i]
        normalColor = ContextCompat.getColor(context, R.color.color_80FFFFFF)
        selectedColor = ContextCompat.getColor(context, R.color.white)
        // Normal and selected text sizes are both 16 while the colors differ (color_80FFFFFF
        // against white), so the size settings give no difference between states.
        setNormalTextSize(16f)
        setSelectedTextSize(16f)
        textSize = 16f
        setPadding(ContinuationUtils.dpToPx(16).toInt(), 0, ContinuationUtils.dpToPx(4).toInt(), 0)
        setTextBold(true)
        setOnClickListener(BookDetailClickListener(fragment, i, 6))
    }
}

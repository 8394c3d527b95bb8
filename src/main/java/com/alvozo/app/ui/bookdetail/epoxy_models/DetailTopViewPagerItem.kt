/*
 * Displays a carousel of top books in a ViewPager2 where neighbouring pages peek in at a smaller
 * scale. Side padding and the page offset come lazily from PagerWidthFactor kinds 0 and 1, so they
 * are measured only when first needed. bookDetailViewPagerInfo must be set before setupViewPager
 * runs, which afterPropsSet triggers. setupViewPager attaches the adapter, loads the books, picks
 * the starting page and installs the page-change callback.
 */
package com.alvozo.app.ui.bookdetail.epoxy_models

import app.sameauthor.ActionDispatcher
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alvozo.app.ui.bookdetail.topfans.BookDetailTopAdapter
import app.ui.binding.BookDetailTopBinding
import app.model.BookDetailViewPagerInfo
import app.bookdetail.epoxy.PagerWidthFactor
import app.dispatch2.SwitchingHandler
import pager.PagerPositions

class DetailTopViewPagerItem(context: Context) : FrameLayout(context, null, 0) {
    private val paddingLazy = lazy { PagerWidthFactor(this, 0).invoke() as Float }

    private val offsetLazy = lazy { PagerWidthFactor(this, 1).invoke() as Float }

    /**
     * Skipping an unchanged position avoids starting a smooth scroll that would go nowhere.
     */
    fun setCurrentPage(position: Int) {
        if (binding.pager.currentItem != position) {
            binding.pager.setCurrentItem(position, true)
        }
    }

    /**
     * A single lazily created instance, so the unregister in setupViewPager removes exactly the
     * callback registered earlier.
     */
    private val pageChangeCallback by lazy { androidx.viewpager2.widget.b_2(this, 2) }

    private val pageTransformer = ViewPager2.PageTransformer { page, position ->
        transformPage(page, position)
    }
    private val bindingLazy = lazy {
        BookDetailTopBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding by bindingLazy

    lateinit var bookDetailViewPagerInfo: BookDetailViewPagerInfo

    private val adapterLazy = lazy {
        BookDetailTopAdapter()
    }

    private val bookDetailRecommendAdapter by adapterLazy

    private val offset: Float by offsetLazy
    private val padding: Float by paddingLazy

    var listener: ((Int) -> Unit)? = null

    var listenerSelect: ((Int) -> Any?)? = null

    companion object {
        /** [item]'s pager transform, as the shared PageTransformer's kind 1 applies it. */
        fun transformPage(item: DetailTopViewPagerItem, page: View, position: Float) = item.transformPage(page, position)
    }

    /**
     * A page at position 0.5 scales to 0.9, and any page beyond 1, such as 1.5, stays at 0.8.
     */
    private fun transformPage(page: View, position: Float) {
        val scale = if (position > 1f) {
            0.8f
        } else if (position < 0f) {
            // [-1,0]  =>  [0.8,1]
            1f + 0.2f * position
        } else {
            // [0,1]  =>  [1,0.8]
            1f - 0.2f * position
        }
        page.scaleX = scale
        page.scaleY = scale
        // Shifts each page toward the centre in proportion to its distance, so neighbours overlap
        // the current page by offset pixels per position.
        page.translationX = -offset * position
    }

    /** The model's after-props call: the pager is set up once its props are in. */
    fun afterPropsSet() = setupViewPager()

    fun setupViewPager() {
        binding.pager.setPageTransformer(pageTransformer)
        // Keeps one page laid out on each side so the peeking neighbours are drawn.
        binding.pager.offscreenPageLimit = 1
        (binding.pager.getChildAt(0) as RecyclerView).apply {
            setPadding(padding.toInt(), 0, padding.toInt(), 0)
            clipToPadding = false
        }
        binding.pager.adapter = bookDetailRecommendAdapter
        // Only BookDetailTopBook entries reach the adapter, and a null list is passed through as
        // null.
        bookDetailRecommendAdapter.setNewData(bookDetailViewPagerInfo.topBooks?.filterIsInstance<app.model.BookDetailTopBook>())
        // The starting page is set without animation and only when topBooks is not null.
        bookDetailViewPagerInfo.topBooks?.let {
            binding.pager.setCurrentItem(
                PagerPositions.initialPosition(ActionDispatcher(this, 14), it),
                false
            )
        }
        bookDetailRecommendAdapter.setOnItemClickListener(SwitchingHandler(this, 20))

        // Unregistering first means repeated setups do not stack the same callback, which would
        // otherwise fire once for each registration.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
    }
}

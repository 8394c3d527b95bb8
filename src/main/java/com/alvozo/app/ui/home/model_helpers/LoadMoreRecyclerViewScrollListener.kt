package com.alvozo.app.ui.home.model_helpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Asks for the next page ([fetchMoreData]) when a scroll down brings the last visible row within
 * a few rows of the end, unless a page is already loading or there is no more to load. The
 * subclass marks a load with [setIsLoadMore] and clears it when the page arrives; the page's
 * owner says with [setHasMoreData] whether another page remains.
 */
abstract class LoadMoreRecyclerViewScrollListener(
    private val layoutManager: RecyclerView.LayoutManager?,
) : RecyclerView.OnScrollListener() {

    private var isLoadMore = false
    private var hasMoreData = true

    abstract fun fetchMoreData()

    fun setIsLoadMore(loading: Boolean) {
        isLoadMore = loading
    }

    fun setHasMoreData(hasMore: Boolean) {
        hasMoreData = hasMore
    }

    fun hasMoreToLoad(): Boolean = hasMoreData

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoadMore || !hasMoreData) return
        // Without a layout manager of its own, the list's is read at scroll time.
        val lm = layoutManager ?: recyclerView.layoutManager ?: return
        val itemCount = lm.itemCount
        if (itemCount == 0) return
        if (lastVisiblePosition(lm) + VISIBLE_THRESHOLD >= itemCount - 1) {
            fetchMoreData()
        }
    }

    private fun lastVisiblePosition(lm: RecyclerView.LayoutManager): Int = when (lm) {
        is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: 0
        is LinearLayoutManager -> lm.findLastVisibleItemPosition()
        else -> 0
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 5
    }
}

package com.alvozo.app.ui.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore when the last visible item comes within visibleThreshold of the end. The
 * loading flag blocks repeat calls until the item count changes or scrolling goes idle.
 */
abstract class EndlessRecyclerViewScrollListener
(private val layoutManager: RecyclerView.LayoutManager): RecyclerView.OnScrollListener() {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private var visibleThreshold = 5
    // The current offset index of data you have loaded
    private var currentPage = 0
    // The total number of items in the dataset after the last load
    private var previousTotalItemCount = 0
    // True if we are still waiting for the last set of data to load.
    var loading = true
    // The starting page index
    private var startingPageIndex = 0

    init {
        when(layoutManager) {
            is StaggeredGridLayoutManager -> {
                // Staggered grids scale the threshold by span count, e.g. 3 spans give 15.
                visibleThreshold *= layoutManager.spanCount
            }
            is GridLayoutManager -> {
                visibleThreshold = 5
            }
            is LinearLayoutManager -> {
                visibleThreshold = 5
            }
        }
    }

    // Returns the largest position across spans; an empty array gives 0.
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    private fun getLastVisibleItem(): Int {
        var lastVisibleItemPosition = 0

        // Managers not matched here leave the position at 0.
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                lastVisibleItemPosition =
                    getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                lastVisibleItemPosition =
                    layoutManager.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItemPosition =
                    layoutManager.findLastVisibleItemPosition()
            }
        }
        return lastVisibleItemPosition
    }

    private fun scrollState() {
        val lastVisibleItemPosition = getLastVisibleItem()
        val totalItemCount = layoutManager.itemCount

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading
            && (lastVisibleItemPosition + visibleThreshold) > totalItemCount
        ) {
            // Example: last visible 16 with threshold 5 and 20 items gives 21 > 20, so a page is
            // requested.
            loading = true
            // After construction or reset the first request passes page 1, since counting starts
            // from 0.
            currentPage++
            onLoadMore(currentPage)
        }
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val newItemCount = layoutManager.itemCount
        // Any change from the recorded count is taken as the load finishing.
        if (loading && newItemCount != previousTotalItemCount) {
            loading = false
            previousTotalItemCount = newItemCount
        }
        scrollState()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Going idle clears loading even if no items arrived, so the next scroll can request
            // again.
            if (loading) {
                loading = false
                previousTotalItemCount = layoutManager.itemCount
            }
            scrollState()
        }
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int)

    // Returns to the constructed state: loading stays set until the count changes or scrolling
    // goes idle.
    fun resetState() {
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }
}

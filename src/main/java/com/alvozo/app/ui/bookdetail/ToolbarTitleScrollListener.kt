/*
 * Shows the book's title in the toolbar once the detail list scrolls off its first item, and an
 * empty title while that item is the first visible one.
 */
package com.alvozo.app.ui.bookdetail

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ToolbarTitleScrollListener(
    private val fragment: BookDetailFragment,
    private val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.binding.run {
            // A missing book or title gives an empty title.
            toolbar.setTitle(if (layoutManager.findFirstVisibleItemPosition() != 0) fragment.book?.title.orEmpty() else "")
        }
    }
}

// The detail list's scroll listener under the name the fragment gives it.
typealias BookDetailScrollListener = ToolbarTitleScrollListener

/*
 * Turns gift wall events into list updates. A delivered page either replaces the adapter's list or
 * is appended to it, depending on the fragment's refreshNeeded flag; each reload sets that flag
 * and the next delivered page clears it. Page states switch the state helper between the error,
 * content and empty views, and end the adapter's load-more.
 */
package com.alvozo.app.ui.gift.giftwall

import com.alvozo.app.ui.bookdetail.PageState

/**
 * Callbacks of [GiftWallFragment], picked by [index]: 0 asks for login from the gift wall,
 * 1 reloads the first page, 2 shows a loaded page, any other index reacts to a [PageState].
 */
class GiftWallConsumer(val fragment: GiftWallFragment, val index: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (index) {
            0 -> {
                // The reload is handed to openLoginOrRun as a block rather than run directly.
                fragment.openLoginOrRun(null, "gift_wall") {
                    fragment.viewModel.loadPage(0)
                    // Set so that the next page arriving through index 2 replaces the list instead
                    // of being appended to it.
                    fragment.refreshNeeded = true
                }
            }
            1 -> {
                fragment.viewModel.loadPage(0)
                fragment.refreshNeeded = true
            }
            2 -> {
                // the items are whatever type the adapter holds
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                // Without a pending reload the page is appended, which is what load-more expects.
                // After a reload it replaces the old items.
                if (!fragment.refreshNeeded) {
                    fragment.adapter.addData(list)
                } else {
                    fragment.adapter.setNewData(list)
                }
                if (fragment.refreshNeeded) {
                    // The binding is assumed to still exist when a page arrives.
                    fragment.binding!!.recyclerView.scrollToPosition(0)
                    fragment.refreshNeeded = false
                }
                // A page shorter than 15 items, the page size loadPage asks for, ends paging. For
                // example, 9 items end load-more, while 15 leave it open.
                if (list.size < 15) {
                    fragment.adapter.loadMoreEnd()
                } else {
                    fragment.adapter.loadMoreComplete()
                }
                // The pull-to-refresh spinner stops after either a reload or an append.
                fragment.binding!!.refreshLayout.isRefreshing = false
            }
            else -> {
                val state = value as PageState?
                if (state != null) {
                    // Every non-null state first ends the load-more in progress.
                    fragment.adapter.loadMoreComplete()
                    when (state) {
                        PageState.ERROR -> fragment.mStateHelper.showError()
                        PageState.COMPLETE -> fragment.mStateHelper.showContent()
                        PageState.EMPTY -> {
                            // An empty result shows the empty view only when nothing is listed
                            // yet; otherwise it just marks the end of paging.
                            if (fragment.adapter.itemCount == 0) {
                                fragment.mStateHelper.showEmpty()
                            } else {
                                fragment.adapter.loadMoreEnd()
                            }
                        }
                        PageState.LOADING -> {
                            // While loading with nothing listed, the content view is shown.
                            if (fragment.adapter.data.isEmpty()) {
                                fragment.mStateHelper.showContent()
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}

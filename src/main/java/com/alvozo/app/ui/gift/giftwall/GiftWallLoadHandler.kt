package com.alvozo.app.ui.gift.giftwall

import com.alvozo.app.ui.bookdetail.PageState

/**
 * Callbacks of [GiftWallViewModel.loadPage], picked by [index]: 0 filters out empty pages,
 * 1 publishes a page, any other index reports an error.
 */
class GiftWallLoadHandler(val viewModel: GiftWallViewModel, val index: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        return when (index) {
            // Returns true only for a non-empty list, so an empty page publishes EMPTY and never
            // reaches dataSubject.
            0 -> {
                val list = value as List<*>
                if (list.isEmpty()) {
                    viewModel.stateSubject.onNext(PageState.EMPTY)
                } else {
                    viewModel.stateSubject.onNext(PageState.COMPLETE)
                }
                !list.isEmpty()
            }
            1 -> {
                viewModel.dataSubject.onNext(value as List<*>)
                Unit
            }
            else -> {
                // Any failure publishes ERROR; no list is published.
                viewModel.stateSubject.onNext(PageState.ERROR)
                Unit
            }
        }
    }
}

package com.alvozo.app.ui.bookdetail.topfans

import app.net.mime.EmptyState
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.LoadingState

/** What the top fans page shows, made from the view model's load result by [of]. */
sealed class PageResult {
    object Loading : PageResult()
    object NoData : PageResult()
    object Error : PageResult()
    class HasData(val data: List<ItemFans>) : PageResult()

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun of(result: LoadResult<List<ItemFans>>): PageResult = when (result.state) {
            is LoadingState -> Loading
            is EmptyState -> NoData
            is ErrorState -> Error
            else -> result.data?.let { HasData(it) } ?: NoData
        }
    }
}

/*
 * Maps one fetched page into a LoadResult, appending a non-empty page to the view model's shared
 * rankingItems and returning that whole list; an empty page yields Empty on page 1 and NoMoreData
 * after.
 */
package com.alvozo.app.ui.ranking

import app.model.RankingBookList
import result.Empty
import app.net.mime.LoadResult
import result.NoMoreData
import result.Success

class RankingResultMapper(private val viewModel: RankingViewModel) : (RankingBookList) -> LoadResult<*> {


    override fun invoke(bookList: RankingBookList): LoadResult<*> {

        val dataList = viewModel.rankingItems

        return if (bookList.list.isEmpty()) {
            if (viewModel.page > 1) LoadResult(NoMoreData, null) else LoadResult(Empty, null)
        } else {
            dataList.addAll(bookList.list)
            LoadResult(Success, dataList)
        }
    }
}

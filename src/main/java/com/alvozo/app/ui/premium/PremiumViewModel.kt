package com.alvozo.app.ui.premium

import androidx.lifecycle.ViewModel
import app.model.PremiumDetail
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import com.elritix.data.BookmarkDataSource
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import state.EmptyState
import state.Success

/**
 * The vouchers history (user.premium), paged: each page's result goes to [resultSubject] with the
 * offset it was asked from, so the list knows to start over (0) or append.
 */
class PremiumViewModel(
    val userRepository: UserRepository,
    val dataSource: BookmarkDataSource,
) : ViewModel() {

    /** The page requests in flight; clear() drops them (a new first page is asked for). */
    val disposables = CompositeDisposable()

    val resultSubject: BehaviorSubject<Pair<Int, LoadResult<List<PremiumDetail>>>> = BehaviorSubject.create()

    /** The page of [PAGE_SIZE] records from [offset]; none at offset 0 is the empty state. */
    fun loadPremiumPage(offset: Int) {
        val request = dataSource.dataSource.remote.api.getPremiumDetails(offset, PAGE_SIZE)
            .subscribe({ page ->
                val state = if (page.isEmpty() && offset == 0) EmptyState else Success
                resultSubject.onNext(offset to LoadResult(state, page))
            }, { error ->
                val resolved = app.book.query.ErrorMapper.resolve(error)
                resultSubject.onNext(offset to LoadResult(ErrorState(resolved.code, resolved.desc), null))
            })
        disposables.add(request)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        const val PAGE_SIZE = 15
    }
}

package com.alvozo.app.ui.bookdetail

import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.book.query.ErrorMapper
import functions.Callback2
import io.reactivex.Flowable

/**
 * The ends of BookDetailViewModel2's requests; [kind] is the request, and each result goes on to
 * the subject that shows it: the user (0, 9), the shelf state (1), the shelf book (3; its failure
 * 2, on errorSubject), the free chapters (5), the comments (6), the new-book check (10), the top three of the
 * rewards (11), the debounced scroll (12) and a reply (13).
 */
class BookDetailCallbacks(private val viewModel: BookDetailViewModel2, private val kind: Int) : Callback2 {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> viewModel.loginSubject.onNext(value!!)
            1 -> viewModel.statusSubject.onNext(value!!)
            2 -> {
                val error = ErrorMapper.resolve(value as Throwable)
                viewModel.errorSubject.onNext(LoadResult(ErrorState(error.code, error.desc), null))
            }
            3 -> viewModel.detailSubject.onNext(value!!)
            // The shelf book's item is flat-mapped; it is already published by kind 3.
            4 -> return Flowable.just(value!!)
            5 -> viewModel.downloadSubject.onNext(value!!)
            6 -> viewModel.commentSubject.onNext(value!!)
            9 -> viewModel.historySubject.onNext(value!!)
            10 -> viewModel.priceSubject.onNext(value!!)
            11 -> viewModel.rewardSubject.onNext(value!!)
            12 -> viewModel.pageSubject.onNext(value!!)
            else -> viewModel.replySubject.onNext(value!!)
        }
        return Unit
    }
}

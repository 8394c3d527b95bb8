package com.alvozo.app.ui.bookdetail

import app.book.query.ErrorMapper
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.LoadState
import functions.Callback2

// The stream adapter BookScoreViewModel wraps its callbacks in.
typealias BookScoreAdapter = com.elritix.data.FunctionAdapter

/**
 * The ends of BookScoreViewModel's requests: the user's score (0; its failure 1) on scoreSubject
 * and the messages (2; their failure 3) on messageSubject, each as a LoadResult.
 */
class BookScoreCallbacks(private val viewModel: BookScoreViewModel, private val kind: Int) : Callback2 {
    override fun invoke(value: Any?): Any {
        val subject = if (kind < 2) viewModel.scoreSubject else viewModel.messageSubject
        if (kind % 2 == 0) {
            subject.onNext(LoadResult(LoadState.SUCCESS, value))
        } else {
            val error = ErrorMapper.resolve(value as Throwable)
            subject.onNext(LoadResult(ErrorState(error.code, error.desc), null))
        }
        return Unit
    }
}

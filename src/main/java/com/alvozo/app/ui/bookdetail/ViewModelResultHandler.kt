package com.alvozo.app.ui.bookdetail

import app.net.mime.LoadResult
import app.net.mime.SuccessState

/**
 * The ends of BookDetailViewModel's requests, each a LoadResult: a block's answer (kind 0) goes
 * to actionSubject, a report's (kind 1) to resultSubject, as the detail fragment hears them.
 */
class ViewModelResultHandler(private val viewModel: BookDetailViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        (if (kind == 0) viewModel.actionSubject else viewModel.resultSubject).onNext(value ?: Unit)
        return Unit
    }
}

/** A report's answer (kind 2: the server's Message) as a successful LoadResult. */
class ResultMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any = LoadResult(SuccessState, value)
}

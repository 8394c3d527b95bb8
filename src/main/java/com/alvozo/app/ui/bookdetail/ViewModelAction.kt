package com.alvozo.app.ui.bookdetail

import io.reactivex.functions.Action

/**
 * The detail view model's shelf steps, one per kind: 0 the add went through, 1 takes the book off
 * the shelf, 2 the removal went through.
 */
class ViewModelAction(val viewModel: BookDetailViewModel2, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> viewModel.stateSubject.onNext(true)
            1 -> viewModel.libraryRepository.removeBook(viewModel.bookId)
            else -> viewModel.statusSubject.onNext(false)
        }
    }
}

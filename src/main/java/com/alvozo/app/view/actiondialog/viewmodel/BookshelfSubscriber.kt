package com.alvozo.app.view.actiondialog.viewmodel

import androidx.media3.exoplayer.errorCodeOf
import app.model.ExtendBookShelf

/** Callbacks of [ActionTypeSixViewModel], chosen by [type]. */
class BookshelfSubscriber(val viewModel: ActionTypeSixViewModel, val type: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val list = p1 as List<ExtendBookShelf>
            viewModel.selectedIdsSubject.onNext(list.map { it.bookShelf }.map { it.bookId })
            Unit
        }
        1 -> {
            val error = p1 as Throwable
            // A warning goes out only when this check yields -3; any other error is dropped
            // without emission.
            if (errorCodeOf(error, error) == -3) {
                viewModel.warningSubject.onNext(true)
            }
            Unit
        }
        else -> {
            val ids = p1 as List<Int>
            // Any type other than 0 or 1 lands here; the ids go as a new array, not the caller's
            // list.
            viewModel.bookRepository.getBooksInfo(ids.toIntArray(), true)
        }
    }
}

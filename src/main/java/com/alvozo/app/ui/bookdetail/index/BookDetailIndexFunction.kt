package com.alvozo.app.ui.bookdetail.index

import app.model.Book

class BookDetailIndexFunction(
    private val viewModel: BookDetailViewModel,
    private val flag: Boolean,
) : (Book) -> Unit, io.reactivex.functions.Consumer<Book> {

    // The same step as the book request's consumer, as fetchBookInfo subscribes it.
    override fun accept(book: Book) = invoke(book)

    override fun invoke(book: Book) {
        // The book is published before its chapters are requested, so observers receive it even if
        // the chapter request fails.
        viewModel.userSubject.onNext(book)
        // Chapters are reloaded from the server when the book changed or a refresh was asked for
        val refresh = book.updateTime != book.latestChapterUpdate || flag
        viewModel.disposables.add(
            io.reactivex.internal.operators.single.d(
                io.reactivex.internal.operators.single.d(
                    viewModel.bookRepository.fetchBookChaptersRemote(viewModel.bookId, refresh),
                    { input ->
                        viewModel.loadingSubject.onNext(input.isInProgress)
                        // Each progress update sets the loading flag from isInProgress first, then
                        // forwards the whole state.
                        viewModel.stateSubject.onNext(input)
                    },
                    1
                ),
                io.reactivex.functions.Consumer<Throwable> {
                    viewModel.errorSubject.onNext(it)
                },
                0
            ).subscribe()
        )
    }
}

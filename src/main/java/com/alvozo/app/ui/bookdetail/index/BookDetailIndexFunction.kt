package com.alvozo.app.ui.bookdetail.index

import app.model.Book

/**
 * Kind 0 (the detail screen's): publishes the book and reloads its chapters. Kind 2 (the user
 * repository's getBooksInfo): stores the fetched books in the shelf database, flag telling it to
 * track their chapter updates.
 */
class BookDetailIndexFunction(
    private val owner: Any,
    private val flag: Boolean,
    private val kind: Int = 0,
) : (Any?) -> Unit, io.reactivex.functions.Consumer<Any?> {

    // The same step as the book request's consumer, as fetchBookInfo subscribes it.
    override fun accept(value: Any?) = invoke(value)

    override fun invoke(p1: Any?) {
        if (kind == 2) {
            @Suppress("UNCHECKED_CAST")
            val books = (p1 as List<com.elritix.data.network.model.BookModel>).map { com.facebook.appevents.g_2.T(it) }
            (owner as com.elritix.data.UserBookRepository).coreStore.database.insertBooks(ArrayList(books), flag)
            return
        }
        val viewModel = owner as BookDetailViewModel
        val book = p1 as Book
        // The book is published before its chapters are requested, so observers receive it even if
        // the chapter request fails.
        viewModel.userSubject.onNext(book)
        // Chapters are reloaded from the server when the book changed or a refresh was asked for
        val refresh = book.updateTime != book.latestChapterUpdate || flag
        viewModel.disposables.add(
            io.reactivex.internal.operators.single.SingleDoOnError(
                io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    viewModel.bookRepository.fetchBookChaptersRemote(viewModel.bookId, refresh),
                    { input ->
                        viewModel.loadingSubject.onNext(input.isInProgress)
                        // Each progress update sets the loading flag from isInProgress first, then
                        // forwards the whole state.
                        viewModel.stateSubject.onNext(input)
                    },
                ),
                io.reactivex.functions.Consumer<Throwable> {
                    viewModel.errorSubject.onNext(it)
                },
            ).subscribe()
        )
    }
}

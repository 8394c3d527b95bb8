package com.elritix.data

import app.book.model.BookEntity
import com.elritix.data.network.model.BookModel
import io.reactivex.Single

/*
 * The steps of the book loader (ChapterListCallable): the fetched book stored, and the stored row
 * kept when the request fails.
 */

/** Kind 0: a book fetched from the server is stored (its update flags kept) and the stored row passed on. */
class NotificationHeaderModel(val kind: Int, val repository: UserBookRepository) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        repository.coreStore.database.upsertBook(com.facebook.appevents.g_2.T(value as BookModel))
}

/** Kind 0: a failed book request falls back to the stored row [stored]; with none the error stands. */
class BookDetailPresenter(val stored: BookEntity?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        if (stored != null) Single.just(stored) else Single.error<BookEntity>(value as Throwable)
}

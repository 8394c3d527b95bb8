package com.elritix.data

import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.facebook.appevents.O
import java.util.concurrent.Callable

/** The same stream adapter under the name the share request gives it. */
typealias SelectorWrapper = FunctionAdapter

/** The repositories' model mapper under the name the shelf and exchange lists give it (its kinds 2 and 8). */
typealias StatelessMapper = ModelMapper

/**
 * The user repository's conversions, [kind] picking one: 13 a share request's answer as the app's
 * ShareInfo, 25 whether a stored shelf holds any book (the migration runs only then), 26 the
 * stored shelf rows as the app's ExtendBookShelf list.
 */
class ModelConverter(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        13 -> ModelMapper(13).invoke(value)
        25 -> (value as List<*>).isNotEmpty()
        else -> (value as List<app.book.model.ExtendBookShelfEntity>).map { it.O() }
    }
}

/**
 * Kind 0: the chapters of [bookId] that the user bought (the answer to the subscription request)
 * are stored as the user's unlocked chapters.
 */
class BookSubscriptionAction(val repository: UserBookRepository, val bookId: Int, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val model = value as BookSubscriptionModel
        val store = repository.coreStore
        store.database.insertIdsForUser(bookId, store.getBalance(), model.chapterIds.toIntArray())
    }
}

/** Kind 0: the price of one chapter and the user's balance for it, asked of the server. */
class ChapterPriceCallable(val repository: UserBookRepository, val bookId: Int, val chapterId: Int, val kind: Int) : Callable<Any> {
    override fun call(): Any = repository.coreStore.remote.api.getChapterSubscribeInfo(bookId, chapterId, null).blockingGet()
}

package com.alvozo.app.ui.history

import androidx.activity.n_2
import androidx.collection.ArraySet
import androidx.lifecycle.ViewModel
import com.alvozo.app.ui.library.LibraryShelfViewModel
import com.elritix.data.database.AppDatabase
import io.reactivex.functions.Action

// Deletes the given books from the reading history or the shelf, optionally clearing their cached chapters.
class HistoryDeleteTask private constructor(
    val type: Int,
    val alsoClearCache: Boolean,
    val bookIds: Set<Number>,
    val owner: ViewModel
) : Action {

    /**
     * Type 0 covers the reading history and uses the HistoryViewModel repository.
     */
    constructor(bookIds: ArraySet<Int>, viewModel: HistoryViewModel, alsoClearCache: Boolean) :
            this(0, alsoClearCache, bookIds, viewModel)

    /**
     * Type 1 covers the shelf. Its ids arrive as Number and are narrowed with toInt.
     */
    constructor(viewModel: LibraryShelfViewModel, bookIds: Set<Number>, alsoClearCache: Boolean) :
            this(1, alsoClearCache, bookIds, viewModel)

    override fun run() {
        when (type) {
            0 -> {
                val viewModel = owner as HistoryViewModel
                bookIds.forEach { bookId ->
                    bookId.toInt().also {
                        with(viewModel.bookRepository) {
                            // The history lists library rows with a chapter read: update statement 6 clears it.
                            app.book.query.BookUpdateQuery(coreStore.database.dataSource.appDatabase as AppDatabase, 6).run { acquire().also { s -> s.bindLong(1, it.toLong()); s.bindLong(2, coreStore.balance.toLong()); try { s.executeUpdateDelete() } finally { release(s) } } }
                            // A history entry without chapter and read time: the history sync sends the book to the server's delete.
                            coreStore.database.updateReadingTime(coreStore.balance, it, 0, 0)
                            // Only the flag removes downloaded chapters, with the cache, the
                            // stored chapter-id list and the current user's entry.
                            if (alsoClearCache) {
                                clearCache(it)
                                deleteDownloadedChapters(it)
                                saveDownloadedChapterIds(it, emptyList())
                                coreStore.database.deleteEntry(it, coreStore.balance)
                            }
                        }
                    }
                }
            }
            else -> {
                val viewModel = owner as LibraryShelfViewModel
                val shelfRepository = viewModel.bookShelfRepository
                val repository = viewModel.bookRepository
                val shelfStore = shelfRepository.coreStore
                val shelfDatabase = shelfStore.database
                val userId = shelfStore.balance
                (shelfDatabase.dataSource.appDatabase as AppDatabase).runInTransaction(n_2(bookIds, shelfDatabase, userId, 9))
                bookIds.forEach { bookId ->
                    bookId.toInt().also {
                        if (alsoClearCache) {
                            with(repository) {
                                clearCache(it)
                                saveDownloadedChapterIds(it, emptyList())
                                coreStore.database.deleteEntry(it, coreStore.balance)
                            }
                        }
                    }
                }
            }
        }
    }
}

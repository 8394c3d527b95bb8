package com.elritix.data

import app.book.model.BookShelfEntity
import com.elritix.data.network.adapter.RequestBookShelfListModel
import io.reactivex.Single

/**
 * The shelf's one-time migration (kind 0): the user's shelf rows stored on this device go up to
 * the server's shelf (bookshelf.sync through BookShelfSyncMapper), unless [migrated] says that
 * already happened; the answer (or an empty text) is handed on.
 */
class MigrationAction(val repository: BookShelfRepository, val migrated: Boolean, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        if (migrated) {
            return Single.just("")
        }
        val entries = (value as List<BookShelfEntity>).map {
            RequestBookShelfListModel(it.bookId, it.tId, it.folderName, it.orderFile, it.order, it.top, it.createTime)
        }
        return BookShelfSyncMapper(repository, false, 0).invoke(Pair(repository.coreStore.userId(), entries))
    }
}

package com.elritix.data

import io.reactivex.Single

/**
 * The first-shelf steps of InitBookshelfWorker on the recommended books' ids, [kind] picking one:
 * 0 saves them to the account's shelf on the server (shelf.save) and hands the ids on; 1 puts each
 * one on this user's local shelf.
 */
class RecordRepositoryLambda(val repository: BookShelfRepository, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val ids = value as List<Int>
        return when (kind) {
            0 -> repository.remoteSource.api.saveShelf(mapOf("book_ids" to ids.joinToString(","))).map { ids }
            else -> ids.forEach { repository.addBook(it).blockingAwait() }
        }
    }
}

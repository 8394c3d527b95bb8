package com.elritix.data

import io.reactivex.functions.Action

/**
 * Kind 1: the whole book was unlocked (the reader's batch request for all its chapters); its
 * cached catalog and chapters are dropped, so that they load again without their locks.
 */
class BookRepositoryAction(val repository: UserBookRepository, val bookId: Int, val kind: Int) : Action {
    override fun run() {
        repository.clearCache(bookId)
    }
}

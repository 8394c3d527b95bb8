/*
 * Renames a folder as an Rx Action. It collects the local source and the current user id from the
 * repository's core store, then runs an a0_2 built from them and both folder names inside a Room
 * transaction, so the database work inside it commits or rolls back as one unit.
 */
package com.alvozo.app.ui.library

import com.applovin.impl.sdk.a0_2
import com.elritix.data.database.AppDatabase
import io.reactivex.functions.Action

class RenameFolderTask(
    val repository: LibraryShelfViewModel,
    val folderName: String,
    val oldFolderName: String,
) : Action {
    override fun run() {
        val coreStore = repository.bookShelfRepository.coreStore
        val localSource = coreStore.localSource
        // The user id is read before the transaction starts and handed to a0_2 along with the
        // names.
        val userId = coreStore.currentUserId()
        (localSource.databaseHolder.database as AppDatabase)
            .runInTransaction(a0_2(localSource, folderName, oldFolderName, userId))
    }
}

/*
 * Adds books to a named folder as an Rx Action. It first checks the view model's cached
 * folderBooks for that folder, so ids already present are not sent again. replaceExisting is
 * passed straight through to moveBooksToFolder.
 */
package com.alvozo.app.ui.library

import java.util.Objects
import io.reactivex.functions.Action

class MoveBooksTask(
    val repository: LibraryShelfViewModel,
    val folderName: String,
    val bookIds: Set<Int>,
    val replaceExisting: Boolean,
) : Action {
    override fun run() {
        val existing = repository.folderBooks[folderName]
        Objects.toString(existing)

        // A null or empty cache entry skips filtering, and every requested id is sent.
        if (!existing.isNullOrEmpty()) {
            // 只移动目标收藏夹中还没有的书
            val toInsert =
                bookIds.filter { id -> existing.firstOrNull { it.bookShelf.tId == id.toString() } == null }

            // If every book is already in the folder, the repository is not called at all.
            if (toInsert.isEmpty()) {
                return
            }
            repository.bookShelfRepository.moveBooksToFolder(
                folderName,
                toInsert.toSet(),
                replaceExisting,
            )
            return
        }
        repository.bookShelfRepository.moveBooksToFolder(
            folderName,
            bookIds,
            replaceExisting,
        )
    }
}

/*
 * Feeds a LibraryShelfViewModel's subjects and caches, with caseIndex choosing what p1 is and
 * where it goes. Case 6 rebuilds the whole shelf from a list of entries: it groups books into
 * folders, sorts them, merges in featured books and emits the result. The default case rebuilds
 * the featured books from ShelfGradeBook data. Case 6 and the default case share featuredBooks and
 * shelfBooks, and each removes featured entries whose tId is already on the shelf, so whichever
 * runs second sees the other's result. p1 is cast per case, and a wrong type throws.
 */
package com.alvozo.app.ui.library

import app.bookshelf.data.DatabaseTask
import com.elritix.data.database.AppDatabase
import app.model.BookShelf
import app.model.Download
import model.DrawerComicState
import app.model.ExtendBookShelf
import app.model.ShelfGradeBook
import model.ShelfGroup

class LibraryStreamHandler(
    val viewModel: LibraryShelfViewModel,
    val caseIndex: Int,
) : functions.Callback2 {

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // A null or non-Boolean p1 fails here.
                val editSubscriptionState = p1 as Boolean
                viewModel.stateFlagSubject.onNext(editSubscriptionState)
                Unit
            }
            1 -> {
                // ids of books that have at least one downloaded chapter
                val downloads = (p1 as List<Download>).filter { download ->
                    download.downloadedChapterNum > 0
                }
                // For example, downloads of book 7 with 3 chapters and book 9 with 0 emit [7]; a
                // bookId that appears twice stays duplicated.
                val bookIds = downloads.map { download ->
                    download.bookId
                }
                viewModel.downloadedBookIdsSubject.onNext(bookIds)
                Unit
            }
            // Stores the group, which may be null, without emitting it; case 4 re-emits it later.
            2 -> {
                // cache the latest group
                viewModel.shelfGroup = p1 as ShelfGroup?
                Unit
            }
            3 -> {
                val bookIds = p1 as List<*>
                // This is the only case that returns something other than Unit;
                // SwitchDispatcher.apply case 2 casts the result to SingleSource.
                viewModel.bookRepository.loadBooks((bookIds as List<Int>).toIntArray(), true)
            }
            // If no group has been cached, nothing is emitted.
            4 -> {
                // re-emit the cached group, if any
                viewModel.shelfGroup?.let { shelvesGroup ->
                    viewModel.cachedShelfGroupSubject.onNext(shelvesGroup)
                }
                Unit
            }
            5 -> {
                val shelvesGroup = p1 as ShelfGroup
                viewModel.shelfGroupSubject.onNext(shelvesGroup)
                Unit
            }
            6 -> {
                val state = p1 as List<ExtendBookShelf>
                val folderMap = viewModel.folderMap
                val bookShelvesSubject = viewModel.bookShelvesSubject
                val selectedBooks = viewModel.featuredBooks
                // All three caches are cleared first, so folders that are no longer in state do
                // not survive the rebuild.
                folderMap.clear()
                viewModel.shelfBooks.apply {
                    clear()
                }
                viewModel.folderNameSet.clear()

                // Counts every real book (bookId > 0), including books inside folders, so 101
                // books marks the shelf as full.
                val groupCount = state.filter { it.bookShelf.bookId > 0 }.size
                viewModel.shelfFullSubject.onNext(groupCount > 100)

                val folderNames = mutableSetOf<String>()
                val folderData = mutableListOf<ExtendBookShelf>()
                // loose books and folders (bookId == 0)
                val bookData = mutableListOf<ExtendBookShelf>().apply {
                    // Books that carry a folderName are left out of the top level and appear only
                    // inside their folder.
                    addAll(
                        state.filter {
                        (it.bookShelf.bookId > 0 && it.bookShelf.folderName.isEmpty()) ||
                                it.bookShelf.bookId == 0
                        }
                    )
                }
                val emptyFolders = mutableListOf<ExtendBookShelf>()

                // For example, folder "Fav" with books A("Fav"), B("") and C("Fav") gets the list
                // [A, C]; folder entries themselves are never added.
                bookData.filter { it.bookShelf.bookId == 0 }.forEach { extendBookShelf ->
                    val bookShelf = extendBookShelf.bookShelf
                    val innerData = extendBookShelf.list
                    val folderName = bookShelf.folderName.also { folderNames.add(it) }
                    // Clearing before adding keeps a repeated run over the same objects from
                    // duplicating the inner books.
                    innerData.clear()
                    innerData.addAll(
                        state.filter { !(it.bookShelf.folderName != folderName || it.bookShelf.bookId == 0) })
                    if (innerData.isEmpty()) {
                        emptyFolders.add(extendBookShelf)
                    } else {
                        // If two folder entries share a name, the later one's books replace the
                        // earlier one's in folderMap.
                        folderMap[folderName]?.apply {
                            clear()
                            addAll(innerData)
                        } ?: folderMap.put(folderName, ArrayList(innerData))
                    }
                    // The folder takes the newest bookUpdate and readTime of its books, so sorting
                    // by either places the folder by its newest member; an empty folder keeps its
                    // own values.
                    innerData.maxByOrNull { it.bookShelf.bookUpdate }?.let {
                        extendBookShelf.currentChapterPosition = it.bookShelf.bookUpdate
                    }
                    innerData.maxByOrNull { it.readTime }?.let {
                        extendBookShelf.currentReadTime = it.readTime
                    }

                    // Check if any book in folder has updates
                    innerData.forEach { extendBook ->
                        if (extendBook.bookShelf.bookUpdateState) {
                            // The flag is only ever raised here, never reset to false.
                            bookShelf.bookUpdateState = true
                        }
                    }

                }
                // Empty folders are dropped from the display, and the order stays as in state.
                folderData.addAll(bookData.filter { it !in emptyFolders })
                // Type 1 sorts by bookUpdate and type 2 by readTime, both newest first;
                // sortedByDescending is stable, so ties keep their order from state, and any other
                // type keeps that order as it is.
                when (viewModel.sortType) {
                    1 -> {
                        folderData.sortedByDescending { it.bookShelf.bookUpdate }
                            .toMutableList()
                    }

                    2 -> {
                        folderData.sortedByDescending { it.readTime }.toMutableList()
                    }

                    else -> folderData
                }.let { shelves ->
                    viewModel.shelfBooks.addAll(shelves)
                    // Featured books are placed ahead of the shelf entries, and removing
                    // duplicates also changes featuredBooks itself; when hideFeatured is true,
                    // only the shelf is emitted.
                    if (selectedBooks.isNotEmpty() && !viewModel.hideFeatured) {
                        val checkedBooks = mutableListOf<ExtendBookShelf>()
                        val checkRemoved = mutableListOf<ExtendBookShelf>()
                        // drop featured books that are already on the shelf
                        selectedBooks.forEach { existBook ->
                            shelves.find { existBook.bookShelf.tId == it.bookShelf.tId }
                                ?.let { checkRemoved.add(existBook) }
                        }
                        selectedBooks.removeAll(checkRemoved)
                        checkedBooks.addAll(selectedBooks)
                        checkedBooks.addAll(shelves)
                        bookShelvesSubject.onNext(checkedBooks)
                    } else {
                        bookShelvesSubject.onNext(shelves)
                    }
                    // folderNames also holds the names of empty folders, because they are added
                    // before the emptiness check.
                    viewModel.folderNamesSubject.onNext(folderNames)
                    viewModel.folderNameSet.addAll(folderNames)
                }
                //Remove empty folders
                if (emptyFolders.isNotEmpty()) {
                    // The empty folders' names go to a DatabaseTask inside runInTransaction, which
                    // happens after the shelf has already been emitted.
                    val repository = viewModel.dataRepository
                    val emptyFolderNames = emptyFolders.map { it.bookShelf.folderName }
                    val dataSource = repository.dataSource
                    val bookshelfDao = dataSource.bookshelfDao
                    val userId = dataSource.userId()
                    (bookshelfDao.databaseHolder.database as AppDatabase)
                        .runInTransaction(DatabaseTask(userId, 1, ArrayList<Any>(emptyFolderNames), bookshelfDao))
                }
                Unit
            }
            7-> {
                val drawerComicState = p1 as DrawerComicState
                viewModel.drawerSubject.onNext(drawerComicState)
                Unit
            }

            else -> {
                // Rebuilds featuredBooks from scratch; each entry keeps the groupId, cover, badge,
                // bookId as a string, name and unreadCount of its source item.
                val shelves = p1 as List<ShelfGradeBook>
                val selectedBooks = viewModel.featuredBooks
                val bookShelves = viewModel.shelfBooks
                selectedBooks.clear()
                // wrap each featured book as a shelf entry
                shelves.forEach { data ->
                    val bookShelf = BookShelf(
                        data.groupId, 0, 0L, 0, 0, "", 0, data.cover, data.badgeText, data.badgeColor,
                        data.bookId.toString(), -1, "", 0, data.bookName, "", 0f, 0f, 0,
                        0L, false, "", false, "", 0
                    )
                    val extendBookShelf = ExtendBookShelf(bookShelf, 0, 0, 0, "", 0L, false, false, 0L)
                    extendBookShelf.unreadCount = data.unreadCount
                    selectedBooks.add(extendBookShelf)
                }
                // drop featured books that are already on the shelf
                if(bookShelves.isNotEmpty()) {
                    selectedBooks.filter { selectedBook ->
                        bookShelves.any { it.bookShelf.tId == selectedBook.bookShelf.tId }
                    }.apply {
                        selectedBooks.removeAll(this)
                    }
                }
                // An empty result emits nothing, so subscribers keep the previous featured list.
                if(selectedBooks.isNotEmpty()) {
                    viewModel.featuredBooksSubject.onNext(selectedBooks)
                }
                Unit
            }
        }

    }
}

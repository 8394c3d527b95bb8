/*
 * Rx Action whose mode picks one of three jobs. Mode 0 and the fallback build a Download record
 * from a Book, stamped with the current time, and save it through the reader or chapter-download
 * view model. Mode 1 computes a new sort position for a shelf entry moved from index value to
 * index inc, then writes it inside a database transaction. The constructor fields change meaning
 * per mode: book is a Book or a folder key, and value and inc are ints passed straight into the
 * record or used as indexes.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModel
import com.alvozo.app.ui.library.LibraryShelfViewModel
import com.elritix.data.database.AppDatabase
import app.reader.download.ChapterDownloadViewModel
import local.ShelfSortTask
import app.model.Book
import app.model.Download

class ReaderBackgroundTask(
    val id: ViewModel,
    val book: Any,
    val value: Int,
    val inc: Int,
    val mode: Int
) : io.reactivex.functions.Action {
    override fun run() {
        when (mode) {
            0 -> {
                val book = id as ReaderViewModel
                val dl = this.book as Book
                with(book) {
                    // The record takes bookId from the view model rather than from the Book, with
                    // fixed 0, 1, 0 in the other fields.
                    repository.saveDownload(
                        Download(
                            0,
                            bookId,
                            dl.name,
                            dl.subclassName,
                            dl.cover,
                            1,
                            0,
                            value,
                            System.currentTimeMillis(),
                            inc
                        )
                    )
                }
            }

            1 -> {
                val viewModel = id as LibraryShelfViewModel
                val req = book as String
                // When the folder named by the key is loaded, its entries come from folderBooks;
                // otherwise the top-level shelf is used. The !! assumes a loaded folder always has
                // an entry.
                val og = if (viewModel.loadedFolders.contains(req)) {
                    viewModel.folderBooks[req]!!
                } else {
                    viewModel.shelfBooks
                }
                val bookShelf = og[value].bookShelf
                val repository = viewModel.bookShelfRepository
                val shelves = og.map { it.bookShelf }
                val position: Float
                if (shelves.isEmpty()) {
                    position = 0.0f
                } else {
                    val from = shelves[value]
                    // value is the moved entry's index and inc the target's. Both must lie within
                    // the list, or the lookup throws.
                    val target = shelves[inc]
                    val targetSort = target.sort
                    // A target with status 1 yields no new position: the entry keeps its own sort
                    // value.
                    if (target.status != 1) {
                        var newSort = from.sort
                        val movingDown = newSort > targetSort
                        var index = 0
                        for (item in shelves) {
                            val next = index + 1
                            // The target is found again by tid and folderName, not by its index.
                            if (item.tid == target.tid && item.folderName == target.folderName) {
                                // Place the item halfway between the target and its neighbour in the move direction.
                                val sum: Float
                                // Example: a target with sort 4.0 whose next entry has 2.0 gives
                                // (2.0 + 4.0) / 2 = 3.0. If the target is the last entry, its own
                                // sort is halved, so 4.0 becomes 2.0.
                                if (movingDown) {
                                    if (index == shelves.size - 1) {
                                        sum = shelves[shelves.size - 1].sort
                                    } else {
                                        sum = shelves[next].sort + item.sort
                                    }
                                } else {
                                    // In the other direction, a target at index 0 gives target
                                    // sort + 1, so 4.0 becomes 5.0. Otherwise the result is the
                                    // midpoint with the previous entry, e.g. 6.0 and 4.0 give 5.0.
                                    if (index == 0) {
                                        newSort = targetSort + 1
                                        break
                                    }
                                    sum = shelves[index - 1].sort + item.sort
                                }
                                newSort = sum / 2
                                break
                            }
                            index = next
                        }
                        position = newSort
                    } else {
                        position = from.sort
                    }
                }
                val tid = bookShelf.tid
                val folderName = bookShelf.folderName
                // isBook is true only for a positive bookId. It goes with the position, tid, user
                // id and folder name into ShelfSortTask, which runs as one transaction.
                val isBook = bookShelf.bookId > 0
                val store = repository.store
                val localSource = store.localSource
                val userId = store.getUserId()
                (localSource.provider.database as AppDatabase).runInTransaction(
                    ShelfSortTask(isBook, localSource, position, tid, userId, folderName)
                )
            }

            else -> {
                // Same record as mode 0, but the book id and the save call come from the
                // chapter-download view model.
                val key = id as ChapterDownloadViewModel
                val key2 = book as Book
                key.dataSource.saveDownload(
                    Download(
                        0,
                        key.bookId,
                        key2.name,
                        key2.subclassName,
                        key2.cover,
                        1,
                        0,
                        value,
                        System.currentTimeMillis(),
                        inc
                    )
                )
            }
        }
    }
}

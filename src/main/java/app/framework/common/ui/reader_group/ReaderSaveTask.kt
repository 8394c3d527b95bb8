/*
 * Persists reader state as an Rx Action, choosing its work by which constructor built it. The
 * ReaderViewModel form inserts a BookmarkEntity for the reader's book and current user inside an
 * explicit Room transaction. The UserBookRepository form inserts or refreshes the history row for
 * (user, offset), then updates the bookshelf reading time. The two constructors take title and
 * origin in opposite orders.
 */
package app.framework.common.ui.reader_group

import app.locator.ServiceLocator
import com.elritix.data.UserBookRepository
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import app.book.model.BookmarkEntity
import entity.ReadHistoryEntity

// kind 0 stores a bookmark, kind 1 records the reading history of a chapter.
class ReaderSaveTask private constructor(
    private val kind: Int,
    private val owner: Any,
    private val offset: Int,
    private val line: Int,
    private val origin: Int,
    private val title: String,
    private val extra: Any?
) : io.reactivex.functions.Action {

    constructor(owner: ReaderViewModel, offset: Int, line: Int, origin: Int, title: String, extra: String) : this(0, owner, offset, line, origin, title, extra)

    constructor(owner: UserBookRepository, offset: Int, line: Int, title: String, origin: Int, extra: Int?) : this(1, owner, offset, line, origin, title, extra)

    override fun run() {
        when (kind) {
            0 -> {
                val reader = owner as ReaderViewModel
                val extra = extra as String
                val repository = reader.readerRepository
                val bookId = reader.bookId
                // Bookmarks store milliseconds, while the history branch stores seconds.
                val currentTimeMillis = System.currentTimeMillis()
                val userId = ServiceLocator.getUserId()
                val store = repository.coreStore.bookshelf
                val entity = BookmarkEntity(bookId, offset, line, origin, title, extra, currentTimeMillis, userId)
                val bookmarkDao = (store.provider.database as AppDatabase).bookmarkDao()
                val database: androidx.room.RoomDatabase = bookmarkDao.database as AppDatabase_Impl
                database.assertNotSuspendingTransaction()
                // endTransaction in finally commits only if setTransactionSuccessful was reached;
                // a failed insert rolls back and the exception propagates.
                database.beginTransaction()
                try {
                    bookmarkDao.insertionAdapter.insert(entity)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                val repo = owner as UserBookRepository
                val position = extra as Int
                val store = repo.coreStore.bookshelf
                val userId = repo.coreStore.currentUserId()
                val historyDao = (store.provider.database as AppDatabase).historyDao()
                // offset serves as the book id for both the lookup and the later updates.
                val existing = historyDao.findByBook(userId, offset)
                if (existing == null) {
                    // Millisecond time is cut to whole seconds, so 1,234,567 ms becomes 1,234.
                    val time = System.currentTimeMillis() / 1000L
                    historyDao.insert(ReadHistoryEntity(offset, line, origin, position, title, time, userId = userId))
                } else {
                    val time = System.currentTimeMillis() / 1000L
                    // Copying keeps the row's other fields and replaces only chapter, index,
                    // position, title and time.
                    historyDao.insert(existing.copy(chapterId = line, chapterIndex = origin, position = position, chapterTitle = title, readTime = time))
                }
                // The clock is read again here, so this value can differ from the row's by a
                // second; it is narrowed to Int.
                store.updateReadingTime(userId, offset, line, (System.currentTimeMillis() / 1000L).toInt())
            }
        }
    }
}

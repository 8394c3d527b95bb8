/*
 * Applies one kind of bookshelf database write, chosen by mode, when this Runnable is run. Mode 0
 * records chapter ids for bookId, mode 1 renames the folder, and any other mode inserts the passed
 * books and renumbers the remaining offline books after them. Every mode gets the AppDatabase
 * through repository.dataSource and casts each element of data to the type its mode expects.
 */
package app.bookshelf.data

import app.book.model.BookShelfEntity
import app.book.model.ChapterEntity
import com.elritix.data.database.AppDatabase

/**
 * Builds a task in the default mode 2, so data must then hold BookShelfEntity items.
 */
class DatabaseTask(
    private val repository: BookshelfDao,
    private val bookId: Int,
    private val data: ArrayList<Any>
) : Runnable {

    /**
     * 0 写入章节记录 1 修改文件夹名字 2 写入书架数据
     */
    private var mode = 2

    /**
     * Same as the primary constructor but with an explicit mode; note the different argument
     * order, with repository last.
     */
    constructor(
        bookId: Int,
        mode: Int,
        data: ArrayList<Any>,
        repository: BookshelfDao
    ) : this(repository, bookId, data) {
        this.mode = mode
    }

    override fun run() {
        when (mode) {
            0 -> {
                // Each element must be a Number, or the cast throws ClassCastException out of run.
                data.forEachIndexed { index, i ->
                    val chapterId = (i as Number).toInt()
                    // Order counts down from the list size: for three ids, indexes 0, 1 and 2 get
                    // orders 3, 2 and 1.
                    val order = data.size - index
                    val database = repository.dataSource.database as AppDatabase
                    with(database.chapterDao()) {
                        // Unknown chapters are inserted as new; known ones only get their
                        // timestamp refreshed, in whole seconds.
                        if (findChapter(bookId, chapterId) == null) {
                            val entity = ChapterEntity().apply {
                                this.bookId = bookId
                                this.id = chapterId
                                this.isNew = true
                                this.order = order
                            }
                            insertChapter(entity)
                        } else {
                            updateChapter(bookId, chapterId, System.currentTimeMillis() / 1000)
                        }
                    }
                    // Runs for every id, whether the chapter was just inserted or updated.
                    repository.saveItem(bookId, chapterId, 0)
                }
            }
            1 -> {
                // Each element must be a String; with several elements the folder name ends as the
                // last one.
                data.forEach {
                    ((repository.dataSource.database as AppDatabase).bookShelfDao()).updateFolderName(bookId, (it as String))
                }
                return
            }
            else -> {
                val database = repository.dataSource.database as AppDatabase
                val insertData = data
                // Both counters start at the current maxima and are incremented before use, so the
                // first book gets max + 1: with a max order of 5 and two passed books, they get 6
                // and 7.
                var minOrderFile =
                    database.bookShelfDao().getMaxOrderFile(bookId)
                var orderBook =
                    database.bookShelfDao().getMaxOrder(bookId)
                /**
                 * 先添加传入的书籍
                 */
                insertData.forEach {
                    orderBook++
                    minOrderFile++
                    database.bookShelfDao().insertBook(
                        BookShelfEntity(
                            bookId,
                            (it as BookShelfEntity).sectionId,
                            it.bookStatus,
                            it.bookUpdate,
                            it.bookChapters,
                            it.lastChapterId,
                            it.lastChapterTitle,
                            it.isGive,
                            it.bookId,
                            it.bookName,
                            it.subClassName,
                            it.cover,
                            it.badgeText,
                            it.badgeColor,
                            it.tId,
                            repository.getTopFolderName(bookId),
                            minOrderFile,
                            orderBook,
                            it.top,
                            it.createTime,
                            it.bookUpdateState,
                            it.bookChecked,
                            it.totalPv,
                            it.sourceTotalPv
                        )
                    )
                }
                // Offline books whose bookId matches an item in data are skipped; the rest keep
                // counting from the last number given to a passed book, e.g. 8 and 9 after the
                // example above.
                val offlineBooks = database.bookShelfDao()
                    .getOfflineBooks()
                /**
                 * 不在传入列表中的书籍依次排在后面
                 */
                if (offlineBooks.isNotEmpty()) {
                    val readBooks = offlineBooks.filter { books ->
                        data.none {
                            (it as BookShelfEntity).bookId == books.bookId
                        }
                    }
                    readBooks.forEach { offlineBook ->
                        orderBook++
                        minOrderFile++
                        database
                            .bookShelfDao()
                            .updateLayout(
                                orderBook,
                                minOrderFile,
                                bookId,
                                offlineBook.bookId
                            )
                    }
                }
                database.bookShelfDao().deleteByUser(bookId)
                database.bookShelfDao().deleteAll()
            }
        }
    }

}

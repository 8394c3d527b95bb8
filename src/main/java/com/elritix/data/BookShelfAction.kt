package com.elritix.data

import app.book.model.BookShelfEntity
import app.book.model.ImageEntity
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookShelfPullDataModel
import functions.Callback2
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The shelf sync's steps, [kind] picking one: 0 stores the server's shelf page as the user's local
 * shelf rows (a row already there is replaced) and hands the rows on; 6 records when the shelf was
 * last pulled ("book_shelf_sync_time:<user>"); 1 marks the user's one-time shelf migration done
 * (the "uer_is_migration:<user>" flag migrationBook reads).
 */
class BookShelfAction(val repository: BookShelfRepository, val kind: Int) : Callback2 {
    override fun invoke(value: Any?): Any? {
        val store = repository.coreStore
        val userId = store.userId()
        return when (kind) {
            0 -> Single.fromCallable {
                val rows = (value as BookShelfPullDataModel).list.map {
                    BookShelfEntity(
                        userId, it.sectionId, it.bookStatus, it.bookUpdate, it.bookChapters, it.lastChapterId,
                        it.lastChapterTitle, it.isGive, it.bookId, it.bookName, it.subClassName,
                        it.cover?.let { cover -> ImageEntity(cover.url, cover.thumbUrl) }, it.badgeText, it.badgeColor,
                        it.tId.ifEmpty { it.bookId.toString() }, it.folderName, it.orderFile, it.order, it.top,
                        it.createTime, it.bookUpdateState, 0, it.totalPv, it.sourceTotalPv,
                    )
                }
                val dao = (store.database.provider.db as AppDatabase).bookShelfDao()
                rows.forEach { dao.insertBook(it) }
                rows
            }
            6 -> store.cache.saveTime(System.currentTimeMillis(), "book_shelf_sync_time:$userId")
            else -> Completable.fromAction { store.cache.putBoolean("uer_is_migration:$userId", true) }
        }
    }
}

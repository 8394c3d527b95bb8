/*
 * Writes network results into local storage through a UserBookRepository, with kind choosing the
 * path. Kind 0 saves a BookModel to the database and returns what saveBook returns. Any other kind
 * converts a page of read-log items into entities, applies them in one Room transaction, and
 * returns a set of Ints.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ReadLogItemModel
import app.book.model.ImageEntity
import app.book.model.ReadLogItemEntity
import functions.Callback2

class ReadLogMapper(val kind: Int, val userBookRepository: UserBookRepository) :
    Callback2 {
    override fun invoke(it: Any?): Any {
        return when (kind) {
            0 -> {
                val bookModel = it as BookModel
                userBookRepository.coreStore.database.saveBook(com.facebook.appevents.g_2.T(bookModel))
            }
            else -> {
                val paginationModel = it as PaginationModel<ReadLogItemModel>
                userBookRepository.coreStore.run {
                    // Each item keeps its fields in the same order, and a missing cover stays null
                    // rather than becoming an empty ImageEntity.
                    val data = paginationModel.data.map { item ->
                        ReadLogItemEntity(
                            item.bookId,
                            item.bookName,
                            item.chapterId,
                            item.chapterTitle,
                            item.chapterPosition,
                            item.chapterCount,
                            item.readTime,
                            item.cover?.let { cover -> ImageEntity(cover.url, cover.thumbUrl) },
                            item.updateTime
                        )
                    }
                    // A LinkedHashSet keeps the values in insertion order and drops duplicates.
                    val removed = LinkedHashSet<Int>()
                    // the database task fills the returned set
                    (database.dbProvider.db as AppDatabase).runInTransaction(
                        com.applovin.impl.sdk.a0_2(getUserId(), 2, database, data, removed)
                    )
                    removed
                }
            }
        }
    }
}

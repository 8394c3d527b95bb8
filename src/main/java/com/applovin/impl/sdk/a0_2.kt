package com.applovin.impl.sdk

import app.book.model.ReadLogItemEntity
import app.bookshelf.data.BookshelfDao
import com.elritix.data.database.AppDatabase

/**
 * The project's own database task under this recovered name. Kind 2: a page of the user's reading
 * log from the server becomes the user's reading history (history_op): each book's earlier entry is
 * replaced by the page's, and the ids of the books it replaced go into [replaced].
 */
class a0_2(
    val userId: Int,
    val kind: Int,
    val database: BookshelfDao,
    val items: List<ReadLogItemEntity>,
    val replaced: MutableSet<Int>,
) : Runnable {
    override fun run() {
        val db = (database.holder.database as AppDatabase).openHelper.writableDatabase
        for (item in items) {
            db.execSQL("delete from history_op where uid=? and bookId=?", arrayOf<Any>(userId, item.bookId))
            db.execSQL(
                "insert into history_op (uid, bookId, chapterId, readTime) values (?, ?, ?, ?)",
                arrayOf<Any>(userId, item.bookId, item.chapterId, item.readTime.toInt()),
            )
            replaced.add(item.bookId)
        }
    }
}

package com.applovin.impl.sdk

import app.book.model.ReadLogItemEntity
import app.bookshelf.data.BookshelfDao
import com.elritix.data.database.AppDatabase

/**
 * The project's own database tasks under this recovered name (not the ad SDK's).
 * Kind 2: a page of the user's reading log from the server becomes the user's reading history
 * (history_op): each book's earlier entry is replaced by the page's, and the ids of the books it
 * replaced go into [replaced].
 * Kind 1 (the library's rename): user [userId]'s folder [oldFolderName] becomes [folderName], on the
 * folder entry and on every book in it.
 */
class a0_2(
    val userId: Int,
    val kind: Int,
    val database: BookshelfDao,
    val items: List<ReadLogItemEntity>,
    val replaced: MutableSet<Int>,
    val folderName: String = "",
    val oldFolderName: String = "",
) : Runnable {
    constructor(dao: BookshelfDao, folderName: String, oldFolderName: String, userId: Int) :
        this(userId, 1, dao, emptyList(), mutableSetOf(), folderName, oldFolderName)

    override fun run() {
        val db = (database.holder.database as AppDatabase).openHelper.writableDatabase
        if (kind == 1) {
            db.execSQL(
                "update book_shelf set folderName=? where folderName=? and userId=?",
                arrayOf<Any>(folderName, oldFolderName, userId)
            )
            return
        }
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

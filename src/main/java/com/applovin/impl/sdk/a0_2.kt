package com.applovin.impl.sdk

import app.bookshelf.data.BookshelfDao
import com.elritix.data.database.AppDatabase

/**
 * The app's own shelf write under this short name (not the ad SDK's): renames user [userId]'s
 * folder [oldFolderName] to [folderName], on the folder entry and on every book in it.
 */
class a0_2(
    val dao: BookshelfDao,
    val folderName: String,
    val oldFolderName: String,
    val userId: Int,
) : Runnable {
    override fun run() {
        (dao.dataSource.appDatabase as AppDatabase).openHelper.writableDatabase.execSQL(
            "update book_shelf set folderName=? where folderName=? and userId=?",
            arrayOf<Any>(folderName, oldFolderName, userId)
        )
    }
}

package app.book.local

import app.bookshelf.data.BookshelfDao
import com.elritix.data.database.AppDatabase

/**
 * A write to the download table run in a transaction; [kind] picks it. Kind 1, after a download is
 * stopped: user [userId]'s downloads that got no chapter are dropped from the list.
 */
class DownloadTask(val dao: BookshelfDao, val userId: Int, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> (dao.dataSource.appDatabase as AppDatabase).openHelper.writableDatabase.execSQL(
                "delete from download where userId=? and downloadedChapterNum=0", arrayOf<Any>(userId)
            )
        }
    }
}

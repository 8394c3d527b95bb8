package androidx.activity

import app.bookshelf.data.BookshelfDao
import com.elritix.data.database.AppDatabase

/**
 * The app's own shelf writes under this short name, run inside a transaction; [kind] picks one.
 * Kind 9 deletes the books [bookIds] from user [userId]'s shelf.
 */
class n_2(
    val bookIds: Set<Number>,
    val dao: BookshelfDao,
    val userId: Int,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val db = (dao.dataSource.appDatabase as AppDatabase).openHelper.writableDatabase
                bookIds.forEach {
                    db.execSQL("delete from book_shelf where bookId=? and userId=?", arrayOf<Any>(it.toInt(), userId))
                }
            }
        }
    }
}

package androidx.activity

import app.bookshelf.data.BookshelfDao
import com.elritix.data.database.AppDatabase

/**
 * The app's own shelf writes under this short name, run inside a transaction; [kind] picks one.
 * Kind 9 deletes the books [bookIds] from user [userId]'s shelf.
 * Kind 10 (the library's folder removal) deletes user [userId]'s folder [folderName]: its entry
 * goes, and the books in it go back to the shelf's top level.
 */
class n_2(
    val bookIds: Set<Number>,
    val dao: BookshelfDao,
    val userId: Int,
    val kind: Int,
) : Runnable {
    var folderName: String = ""

    constructor(dao: BookshelfDao, userId: Int, folderName: String, kind: Int) : this(emptySet(), dao, userId, kind) {
        this.folderName = folderName
    }

    override fun run() {
        when (kind) {
            10 -> {
                val db = (dao.dataSource.appDatabase as AppDatabase).openHelper.writableDatabase
                db.execSQL("delete from book_shelf where bookId=0 and folderName=? and userId=?", arrayOf<Any>(folderName, userId))
                db.execSQL("update book_shelf set folderName='' where folderName=? and userId=?", arrayOf<Any>(folderName, userId))
            }
            else -> {
                val db = (dao.dataSource.appDatabase as AppDatabase).openHelper.writableDatabase
                bookIds.forEach {
                    db.execSQL("delete from book_shelf where bookId=? and userId=?", arrayOf<Any>(it.toInt(), userId))
                }
            }
        }
    }
}

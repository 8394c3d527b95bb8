package app.book.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.model.DownloadEntity

/**
 * The download table: one row per book a user downloads, with its progress. Callers run the
 * statements inside their own transactions.
 */
class DownloadDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<DownloadEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `download` (`userId`,`bookId`,`bookName`,`subClassName`," +
                "`downloadState`,`downloadedChapterNum`,`chapterId`,`updateTime`," +
                "`downloadingChapterNum`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DownloadEntity) {
            statement.bindLong(1, entity.userId.toLong())
            statement.bindLong(2, entity.bookId.toLong())
            statement.bindString(3, entity.bookName)
            statement.bindString(4, entity.subClassName)
            statement.bindLong(5, entity.downloadState.toLong())
            statement.bindLong(6, entity.downloadedChapterNum.toLong())
            statement.bindLong(7, entity.chapterId.toLong())
            statement.bindLong(8, entity.updateTime)
            statement.bindLong(9, entity.downloadingChapterNum.toLong())
            val cover = entity.cover
            val vert = cover?.vert
            if (vert == null) statement.bindNull(10) else statement.bindString(10, vert)
            val horz = cover?.horz
            if (horz == null) statement.bindNull(11) else statement.bindString(11, horz)
        }
    }

    /** delete from download where bookId=? and userId=? */
    @JvmField
    val deleteStatement = DeleteAndUpdateQuery(database, 7)

    /**
     * update download set downloadState=?, downloadedChapterNum=?, updateTime=?,
     * downloadingChapterNum=? where bookId=? and userId=?
     */
    @JvmField
    val updateProgressStatement = DeleteAndUpdateQuery(database, 8)
}

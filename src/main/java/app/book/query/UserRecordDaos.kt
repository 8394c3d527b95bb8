/*
 * Groups the data access objects for the per-user tables, each built around one RoomDatabase.
 * Insertion adapters write whole entities with INSERT OR REPLACE. Shared statements hold fixed
 * delete or update SQL that a caller acquires, binds, executes and releases. Every plain statement
 * comes from the statement helper below, which wraps its SQL string. ChapterDao also runs its own
 * queries: it reads a chapter by book and id, stores one, and changes its update time.
 */
package app.book.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.model.ChapterEntity
import app.book.model.ReadProgressEntity
import app.book.model.ReadRecordEntity
import dao.DeleteDownloadChaptersStatement

/*
 * The per-user tables that the shelf store writes and clears when the signed-in user changes:
 * read progress, read records, tasks, the user's cache and downloaded chapters. Callers run the
 * statements inside their own transactions.
 */

private fun statement(database: RoomDatabase, sql: String) = object : SharedSQLiteStatement(database) {
    // Returns the SQL captured when the helper was called. Each call makes a separate
    // SharedSQLiteStatement, so every field below owns its own reusable compiled statement.
    override fun createQuery(): String = sql
}

/** read_progress: the chapter each user last opened in each book. */
class ReadProgressDao(@JvmField val db: RoomDatabase) {
    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<ReadProgressEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `read_progress` (`userId`,`bookId`,`chapterId`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ReadProgressEntity) {
            statement.bindLong(1, entity.userId.toLong())
            statement.bindLong(2, entity.bookId.toLong())
            statement.bindLong(3, entity.chapterId.toLong())
        }
    }

    @JvmField
    val deleteByUserStatement = statement(db, "delete from read_progress where userId=?")
}

/** read_record: saved reading positions (chapter and offset). */
class ReadRecordDao(@JvmField val db: RoomDatabase) {
    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<ReadRecordEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `read_record` (`id`,`userId`,`bookId`,`chapterId`,`offset`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ReadRecordEntity) {
            val id = entity.id
            // A null id is bound as SQL NULL rather than a number. A set id goes into the first
            // column, so an existing row holding the same key is replaced.
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
            statement.bindLong(2, entity.userId.toLong())
            statement.bindLong(3, entity.bookId.toLong())
            statement.bindLong(4, entity.chapterId.toLong())
            statement.bindLong(5, entity.offset.toLong())
        }
    }

    @JvmField
    val deleteByUserStatement = statement(db, "delete from read_record where userId=?")
}

/** daily_task and random_task: the user's daily tasks, and the random tasks of any user. */
class TaskDao(@JvmField val db: RoomDatabase) {
    @JvmField
    val deleteDailyTaskStatement = statement(db, "delete from daily_task where userId=?")

    @JvmField
    val deleteRandomTaskStatement = statement(db, "delete from random_task")
}

/** user_cache: values cached per user. */
class UserCacheDao(@JvmField val db: RoomDatabase) {
    @JvmField
    val deleteByUserStatement = statement(db, "delete from user_cache where userId=?")
}

/** download_chapter: the chapters a user downloaded. */
class DownloadChapterDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val deleteStatement = DeleteDownloadChaptersStatement(database)
}

/** chapter: the chapters of each book known locally, their order and whether they are new. */
class ChapterDao(@JvmField val db: RoomDatabase) {
    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<ChapterEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `chapter` (`bookId`,`id`,`order`,`isNew`,`updateTime`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ChapterEntity) {
            statement.bindLong(1, entity.bookId.toLong())
            statement.bindLong(2, entity.id.toLong())
            statement.bindLong(3, entity.order.toLong())
            // Stored as 1 or 0; findChapter reads any nonzero value back as true.
            statement.bindLong(4, if (entity.isNew) 1L else 0L)
            statement.bindLong(5, entity.updateTime)
        }
    }

    private val updateStatement = statement(db, "update chapter set updateTime=? where bookId=? and id=?")

    fun findChapter(bookId: Int, chapterId: Int): ChapterEntity? {
        // use closes the cursor on every path. Only the first matching row is read, and no match
        // returns null.
        db.query("select * from chapter where bookId=? and id=?", arrayOf<Any?>(bookId, chapterId)).use { cursor ->
            if (!cursor.moveToFirst()) return null
            return ChapterEntity().apply {
                // this is needed here because the bookId parameter would otherwise shadow the
                // property inside apply.
                this.bookId = cursor.getInt(cursor.getColumnIndexOrThrow("bookId"))
                id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                order = cursor.getInt(cursor.getColumnIndexOrThrow("order"))
                isNew = cursor.getInt(cursor.getColumnIndexOrThrow("isNew")) != 0
                updateTime = cursor.getLong(cursor.getColumnIndexOrThrow("updateTime"))
            }
        }
    }

    /**
     * Replaces any stored row with the same key, so its order, isNew and updateTime are all
     * overwritten.
     */
    fun insertChapter(entity: ChapterEntity) = insertionAdapter.insert(entity)

    fun updateChapter(bookId: Int, chapterId: Int, updateTime: Long) {
        // The bind order follows the placeholders: for updateTime 5000, book 3 and chapter 7,
        // slots 1 to 3 get 5000, 3 and 7. Releasing in finally returns the statement for reuse
        // even if the update throws.
        val statement = updateStatement.acquire()
        try {
            statement.bindLong(1, updateTime)
            statement.bindLong(2, bookId.toLong())
            statement.bindLong(3, chapterId.toLong())
            // If no chapter matches, no row changes and nothing is inserted; the affected-row
            // count is discarded.
            statement.executeUpdateDelete()
        } finally {
            updateStatement.release(statement)
        }
    }
}

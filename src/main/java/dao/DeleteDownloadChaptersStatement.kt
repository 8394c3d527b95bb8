package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Deletes a user's downloaded chapters of one book; bind 1 the book id, 2 the user id. */
class DeleteDownloadChaptersStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "delete from download_chapter where bookId=? and userId=?"
}

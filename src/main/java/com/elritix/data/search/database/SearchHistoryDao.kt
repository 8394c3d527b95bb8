package com.elritix.data.search.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.query.DeleteAndUpdateQuery

/**
 * The search_keyword_history table: the keywords the user searched for, newest with the highest
 * id. A keyword searched again replaces its old row.
 */
class SearchHistoryDao(@JvmField val db: RoomDatabase) {

    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<SearchHistoryEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `search_keyword_history` (`id`,`keyword`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SearchHistoryEntity) {
            val id = entity.id
            if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
            statement.bindString(2, entity.keyword)
        }
    }

    /** delete from `search_keyword_history` where keyword=? */
    @JvmField
    val deleteStatement = DeleteAndUpdateQuery(db, 20)

    /** delete from `search_keyword_history` */
    @JvmField
    val clearStatement = DeleteAndUpdateQuery(db, 21)
}

/*
 * Runs the DAO's delegate update statement for one page's config of the current user, binding the
 * current time, page and user id. It runs inside a Room transaction, then notifies observers of
 * the ads table.
 */
package group.mix.ad.manager

import androidx.room.SharedSQLiteStatement
import events.TableNotifier
import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.database.AppDatabase_Impl
import local.DatabaseProvider
import local.LocalAdsSource

internal fun decrementAdConfigShowNum(page: String) {
    val repository = AdDispatcher.adsRepository
    val dataSource = repository.dataSource
    val localSource = dataSource.delegate as LocalAdsSource
    val userId = dataSource.userId()
    val dao = ((localSource.databaseProvider as DatabaseProvider).database as AppDatabase).adsDao()
    val currentTimeMillis = System.currentTimeMillis()
    val database = dao.database as AppDatabase_Impl
    // Room rejects this blocking call inside a suspending transaction.
    database.assertNotSuspendingTransaction()
    val statement = dao.delegate as SharedSQLiteStatement
    val sqLiteStatement = statement.acquire()
    sqLiteStatement.bindLong(1, currentTimeMillis)
    sqLiteStatement.bindString(2, page)
    // Placeholder order is time, page, user id, as in the last-show-time update.
    sqLiteStatement.bindLong(3, userId.toLong())
    // 在事务中执行更新语句
    try {
        database.beginTransaction()
        try {
            sqLiteStatement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    } finally {
        // The statement is released even if the update or commit throws.
        statement.release(sqLiteStatement)
    }
    TableNotifier.notifyChanged("ads")
}

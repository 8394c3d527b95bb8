/*
 * Stamps the current time as the last show time of one page's config for the current user. It runs
 * Room's shared update statement inside a transaction, then notifies observers of the ads table.
 */
package group.mix.ad.manager

import androidx.room.SharedSQLiteStatement
import events.TableNotifier
import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.database.AppDatabase_Impl
import local.DatabaseProvider
import local.LocalAdsSource

internal fun decrementAdConfigLastShowTime(page: String) {
    val repository = AdDispatcher.adsRepository
    val dataSource = repository.dataSource
    val localSource = dataSource.delegate as LocalAdsSource
    val userId = dataSource.userId()
    val dao = ((localSource.databaseProvider as DatabaseProvider).database as AppDatabase).adsDao()
    val currentTimeMillis = System.currentTimeMillis()
    val database = dao.database as AppDatabase_Impl
    // Room rejects this blocking call inside a suspending transaction.
    database.assertNotSuspendingTransaction()
    val statement = dao.updateLastShowTimeStatement as SharedSQLiteStatement
    val sqLiteStatement = statement.acquire()
    // Bind order must match the statement's placeholders: time, page, user id.
    sqLiteStatement.bindLong(1, currentTimeMillis)
    sqLiteStatement.bindString(2, page)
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
        // The pooled statement goes back to Room even when the update throws.
        statement.release(sqLiteStatement)
    }
    // This is reached only after the update succeeds, so observers read the committed row.
    TableNotifier.notifyChanged("ads")
}

/*
 * A WorkManager job that reports the user's level and the current server time in seconds to the
 * comment repository, and retries when the report fails.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator
import util.toServerTime

class ReadingReportWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val level = ServiceLocator.getUserLevel()
        // A level of zero or below sends no request and counts as success.
        if (level <= 0) {
            return@coroutineScope Result.success()
        }

        // Server-time milliseconds divided by 1000 give whole seconds; for example, 1500 ms
        // becomes 1.
        val time = (System.currentTimeMillis().toServerTime() / 1000).toInt()
        // blockingGet() returns the error, or null on success
        val error = ServiceLocator.getCommentRepository().reportReading(level, time)
            .ignoreElement()
            .blockingGet()
        if (error == null) {
            return@coroutineScope Result.success()
        }

        return@coroutineScope Result.retry()
    }
}

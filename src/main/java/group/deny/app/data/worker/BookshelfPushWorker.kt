/*
 * Pushes the bookshelf through the history store for users whose level is above zero. The worker
 * blocks until the push finishes; a returned error maps to failure, and otherwise it reports
 * success.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator

class BookshelfPushWorker(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    if (ServiceLocator.getUserLevel() <= 0) return@coroutineScope Result.success()
    val error = ServiceLocator.getHistoryStore().pushBookshelf().blockingGet()
    if (error != null) return@coroutineScope Result.failure()
    Result.success()
  }
}

/*
 * Adds one book to the history store as background work and reports the outcome to WorkManager.
 * The book comes from the book_id input. If that key is missing it reads as 0, and 0 is still
 * passed to addBook.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator

class AddToBookshelfWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            val id = inputData.getInt("book_id", 0)
            val result = ServiceLocator.getHistoryStore().addBook(id)
            // A non-null blockingGet() result (the error) fails the work; null succeeds.
            return@coroutineScope if (result.blockingGet() != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}

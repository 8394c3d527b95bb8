/*
 * Loads the new-user book list as a coroutine job and reports success only if that Rx source
 * completes without error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.credentials.t_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator

/**
 *  异步请求新用户的推荐书籍信息
 */
class NewUserRecommendWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(
    context,
    params,
) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            val newUserBookIds =
                t_2.B(ServiceLocator.recordStore, "open_new_user_books", 4)
            // Emitted elements are discarded; blockingGet yields null on completion, which returns
            // success, while a returned error falls through to failure.
            newUserBookIds.ignoreElements().blockingGet() ?: run {
                return@coroutineScope Result.success()
            }
            Result.failure()
        }
    }
}

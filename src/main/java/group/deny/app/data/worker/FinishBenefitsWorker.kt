/*
 * Reports a benefits task as finished for users whose level is non-zero. A level of 0 returns
 * success without any remote call. Otherwise the request runs to completion and the result follows
 * whether it failed.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator

class FinishBenefitsWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (ServiceLocator.getUserLevel() == 0) {
            return@coroutineScope Result.success()
        }
        val remoteResult = ServiceLocator.getChapterStore().getChapterList(17)
            .ignoreElement()
            .blockingGet()
        // Blocking on the Completable yields its error, or null when it completed, so a non-null
        // value means the remote call failed.
        if (remoteResult != null) {
            return@coroutineScope Result.failure()
        }
        Result.success()
    }

}

/** The share task's finish (task.finish with its id), under the name the benefits worker calls it by. */
internal fun com.elritix.data.WelfareRepository.getChapterList(taskId: Int) = coreStore.repository.api.finishTask(taskId)

/*
 * Fetches the app config on the worker thread and replaces CommonConfig's pending items with the
 * fetched config entries, clearing the old ones first. It also stores the fetched start time. Any
 * exception thrown while fetching, casting or copying returns retry rather than failure, so
 * WorkManager schedules another attempt.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import group.deny.alvozo.common.config.CommonConfig
import app.locator.ServiceLocator
import app.model.AppConfig

class AppConfigWorker(
    appContext: Context, workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        return runCatching {
            val result = ServiceLocator.getFollowStore().fetchAppConfig().blockingGet() as AppConfig
            CommonConfig.pendingItems.clear()
            CommonConfig.pendingItems.addAll(result.cfg.configs)
            CommonConfig.startTime = result.cfg.startTime
            Result.success()
        }.getOrElse {
            Result.retry()
        }
    }
}

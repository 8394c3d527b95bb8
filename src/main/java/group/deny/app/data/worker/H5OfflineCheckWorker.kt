/*
 * Checks for offline package updates as a job. It retries when the check reports no success or
 * throws, and gives up once the attempt count passes three.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.offline.OfflinePackageManager

class H5OfflineCheckWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // Attempt counts 0 to 3 may run; at count 4 the job fails.
        if (runAttemptCount > 3) {
            return Result.failure()
        }
        return try {
            val offlinePackageManager = OfflinePackageManager()
            if (offlinePackageManager.checkUpdate()) {
                Result.success()
            } else {
                runAttemptCount
                Result.retry()
            }
        } catch (e: Throwable) {
            Result.retry()
        }
    }
}

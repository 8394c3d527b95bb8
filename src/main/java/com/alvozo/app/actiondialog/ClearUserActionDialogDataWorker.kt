/*
 * Asks the action dialog repository to clear user action dialog data, passing on the job's
 * clear_all flag, and reports success or, on any exception, failure.
 */
package com.alvozo.app.actiondialog

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import repositories.RepositoryProvider

class ClearUserActionDialogDataWorker(
    val context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        return try {
            // If the job was enqueued without clear_all, the value is false.
            val clearAll = inputData.getBoolean("clear_all", false)
            RepositoryProvider.actionDialogRepository().clearUserActionDialogData(clearAll)
            Result.success()
        } catch (t: Throwable) {
            Result.Failure()
        }
    }
}

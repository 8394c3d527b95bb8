/*
 * Fetches the action dialog data from the action dialog repository, stamps it with the current
 * user id and stores it on the application object, reporting success or failure to WorkManager.
 */
package com.alvozo.app.actiondialog

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.alvozo.app.AlvozoApp

import repositories.RepositoryProvider

class ActionDialogWorker(
    val context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        return try {
            (context.applicationContext as AlvozoApp).actionDialogData =
                RepositoryProvider.actionDialogRepository().actionDialogSource().fetch().apply {
                    userId = RepositoryProvider.currentUserId()
                }
            Result.success()
        } catch (t: Throwable) {
            Result.Failure()
        }
    }
}

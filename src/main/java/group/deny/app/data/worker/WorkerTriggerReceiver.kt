/*
 * Broadcast receiver whose behavior is fixed by the workType given at construction. With type 0 it
 * reacts only to the cancel_notification_click action, setting the chapter download worker's
 * shared downloadState to 6. Any other type enqueues a batch of sync and config workers.
 */
package group.deny.app.data.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.util.helpers.createWorkRequest
import app.util.helpers.enqueueAppConfigWorker
import app.util.helpers.enqueueBindAppIdWorker
import app.util.helpers.enqueueBookHistoryPullWorker
import app.util.helpers.enqueueBookshelfPullWorker
import app.util.helpers.enqueuePushRegisterWorker
import app.util.helpers.enqueueShieldChapterWorker
import app.util.helpers.workManager

/**
 * 拉激工作器的广播
 */
class WorkerTriggerReceiver(private val workType: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (workType) {
            0 -> {
                // 取消
                if (intent.action == "cancel_notification_click") {
                    DownloadChaptersWorkerNovelCat.downloadState = 6
                }
            }

            else -> {

                // Runs on every broadcast when workType is not 0, whatever the intent action is.
                enqueueBindAppIdWorker()
                enqueueBookshelfPullWorker()
                enqueueBookHistoryPullWorker()
                enqueuePushRegisterWorker()
                enqueueShieldChapterWorker()
                // REPLACE cancels any existing unique AsyncUserPreferenceWorker and enqueues this
                // new request instead.
                workManager.beginUniqueWork(
                    "AsyncUserPreferenceWorker",
                    ExistingWorkPolicy.REPLACE,
                    createWorkRequest("AsyncUserPreferenceWorker", null) as OneTimeWorkRequest
                ).enqueue()
                enqueueAppConfigWorker()
            }
        }
    }
}

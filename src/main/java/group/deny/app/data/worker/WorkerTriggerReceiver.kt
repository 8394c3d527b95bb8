package group.deny.app.data.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.util.helpers.WorkerHelpers

/**
 * 拉激工作器的广播
 */
class WorkerTriggerReceiver(private val workType: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // workType is fixed at construction: 0 handles notification cancel, any other value starts
        // the sync workers.
        when (workType) {
            0 -> {
                // 取消
                if (intent.action == "cancel_notification_click") {
                    // For type 0, intents with any other action are ignored.
                    DownloadChaptersWorkerNovelCat.downloadState = 6
                }
            }

            else -> {

                WorkerHelpers.enqueueBindAppIdWorker()
                WorkerHelpers.enqueueBookshelfPullWorker()
                WorkerHelpers.enqueueBookHistoryPullWorker()
                WorkerHelpers.enqueuePushRegisterWorker()
                WorkerHelpers.enqueueShieldChapterWorker()
                // REPLACE cancels any pending run under this unique name and enqueues the new
                // request.
                WorkerHelpers.workManager.beginUniqueWork(
                    "AsyncUserPreferenceWorker",
                    ExistingWorkPolicy.REPLACE,
                    WorkerHelpers.createWorkRequest("AsyncUserPreferenceWorker", null) as OneTimeWorkRequest
                ).enqueue()
                WorkerHelpers.enqueueAppConfigWorker()
            }
        }
    }
}

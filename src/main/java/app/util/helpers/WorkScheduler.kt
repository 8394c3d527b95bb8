package app.util.helpers

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.UUID

/** The reader's names for the work helpers of this package: each member hands on to the top-level one. */
object WorkScheduler {
    val workManager: WorkManager get() = app.util.helpers.workManager

    fun buildReportRequest(tag: String, data: Data?) = createWorkRequest(tag, data)

    fun buildDownloadRequest(bookId: Int, count: Int, endChapterId: Int, startChapterId: Int, bookName: String): UUID =
        enqueueDownloadChapters(bookId, count, endChapterId, startChapterId, bookName)

    fun observeWork(requestId: UUID) = getWorkInfoLiveData(requestId)

    /** Queues the reading report, replacing one still waiting, as the reader does when it closes. */
    fun scheduleReadingReport() {
        val request = createWorkRequest("ReadingReportWorker", null) as OneTimeWorkRequest
        workManager.beginUniqueWork("ReadingReportWorker", ExistingWorkPolicy.REPLACE, request).enqueue()
    }
}

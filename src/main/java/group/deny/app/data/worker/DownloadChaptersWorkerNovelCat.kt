/*
 * Downloads a range of a book's chapters in the background as a coroutine WorkManager job, and
 * shows a custom progress notification while it runs. doWork reads the book and chapter range from
 * the input data and drops chapters already recorded as downloaded. It then fetches each remaining
 * chapter in turn. onChapterDetail records each success in the worker's counter and id set, and
 * refreshes the notification about every tenth of the way. The shared downloadState is checked
 * before each chapter and can end the loop early; each exit after the first save stores the ids
 * and a state through saveDownloadToDb and unregisters the cancel receiver.
 * showDownloadNotification must run before the progress and completion helpers, because they
 * change and repost the notification and views it builds.
 */
package group.deny.app.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import app.book.download.getChapterDetail
import app.book.download.saveDownloadToDb
import app.book.local.DownloadTask
import app.book.query.ErrorMapper
import app.locator.ServiceLocator
import app.model.Chapter
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.download.manage.ChapterDownloadManageActivity
import com.elritix.data.UserBookRepository
import com.elritix.data.database.AppDatabase
import com.elritix.domain.model.ChapterDetail
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import androidx.core.app.NotificationCompat

/**
 * Keeps the per-run notification objects and download tallies in public fields, so the companion
 * helpers, which take the worker as a parameter, can read and change them.
 */
class DownloadChaptersWorkerNovelCat(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    companion object {
        @JvmField
        var downloadState = 0 // 0表示下载中；为2或6时停止下载
        /**
         * The current run's book id, set at the start of doWork. The helpers use it as the
         * notification id, so it must be set before they run. A later run overwrites it for all
         * instances.
         */
        var bookId = 0

        /**
         * Creates the channel the first time it is needed and creates the builder once per worker.
         * It then builds fresh big and small RemoteViews that show content with an empty progress
         * bar, and posts the notification under the given bookId. The views and the notification
         * are stored on the worker so later calls can change and repost them.
         */
        fun showDownloadNotification(
            worker: DownloadChaptersWorkerNovelCat,
            content: String,
            bookId: Int
        ) {
            // Android Oreo 及以上需要通道，则创建新的通道
            val channelId = "hotbuku-push-channel"
            // Notification channels exist only from API 26, and this one is created only when it
            // is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (worker.notificationManager.getNotificationChannel(channelId) == null) {
                    val channel = NotificationChannel(
                        channelId,
                        "Readmark Notifications",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    channel.enableLights(true);
                    channel.lightColor = Color.RED;
                    channel.setShowBadge(true);
                    channel.description = "Readmark Notifications"
                    worker.notificationManager.createNotificationChannel(channel)
                }
            }

            if (worker.notificationBuilder == null) {
                val builder = NotificationCompat.Builder(
                    worker.applicationContext,
                    channelId
                )

                // Stops the repeated notify calls for progress from sounding or vibrating again.
                builder.setOnlyAlertOnce(
                    true
                )
                // 仅提醒一次
                worker.notificationBuilder = builder
            }
            worker.notificationBuilder?.let { builder ->
                builder.setSmallIcon(R.mipmap.ic_launcher)
                builder.setAutoCancel(true)
                builder.priority = Notification.PRIORITY_HIGH
                worker.customBigView =
                    RemoteViews(
                        worker.applicationContext.packageName,
                        R.layout.app_download_custom_notification
                    ).also {
                        // A max of 0 and progress of 0 give an empty bar until onChapterDetail
                        // sets real values.
                        it.setProgressBar(
                            R.id.book_download_progress, 0, 0, false
                        )
                        it.setTextViewText(
                            R.id.book_download_status, content
                        )
                        // This action is the one the receiver registered in doWork filters on;
                        // tapping the cancel button sends it.
                        val cancelIntent =
                            Intent("cancel_notification_click")
                        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code
                        // 1 and this intent, so each call starts with a fresh one.
                        val cancelIntentPending = PendingIntent.getBroadcast(
                            worker.applicationContext, 1,
                            cancelIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        it.setOnClickPendingIntent(
                            R.id.cancel, cancelIntentPending
                        )
                    }
                worker.customSmallView =
                    RemoteViews(
                        worker.applicationContext.packageName,
                        R.layout.app_download_custom_notification_small
                    ).also {
                        it.setProgressBar(
                            R.id.book_download_progress, 0, 0, false
                        )
                        it.setTextViewText(
                            R.id.book_download_status, content
                        )
                        val cancelIntent =
                            Intent("cancel_notification_click")
                        // Same action and request code as the big view's. Without CANCEL or UPDATE
                        // flags, getBroadcast returns the existing matching PendingIntent, so both
                        // views send the same broadcast.
                        val cancelIntentPending = PendingIntent.getBroadcast(
                            worker.applicationContext,
                            1, cancelIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                        it.setOnClickPendingIntent(
                            R.id.cancel,
                            cancelIntentPending
                        )
                    }
                // 创建一个 Intent 用于启动 ChapterDownloadManageActivity
                val manageIntent = Intent(
                    worker.applicationContext,
                    ChapterDownloadManageActivity::class.java
                ).apply {
                    putExtra("book_id", bookId)
                    setPackage(worker.applicationContext.packageName)
                }
                // 创建一个 PendingIntent 用于点击转向 ChapterDownloadManageActivity
                val managePendingIntent = PendingIntent.getActivity(
                    worker.applicationContext, 103,
                    manageIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )
                // Below API 31 this PendingIntent uses FLAG_CANCEL_CURRENT; apps targeting API 31
                // must state mutability, hence FLAG_IMMUTABLE alongside FLAG_UPDATE_CURRENT.
                // Tapping the status text opens the manage screen for this book.
                worker.customBigView?.setOnClickPendingIntent(
                    R.id.book_download_status, managePendingIntent
                )

                // 创建一个 PendingIntent 用于点击转向 ChapterDownloadManageActivity
                val managePendingIntentSmall = PendingIntent.getActivity(
                    worker.applicationContext, 103,
                    manageIntent,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // Uses the same request code 103 and the same intent as the big view, so
                        // this call returns or updates that PendingIntent rather than making a
                        // separate one.
                        PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_IMMUTABLE
                    }
                )
                worker.customSmallView?.setOnClickPendingIntent(
                    R.id.book_download_status, managePendingIntentSmall
                )

                // The small view is the collapsed layout and the big view is the expanded one.
                builder.setCustomContentView(worker.customSmallView)
                builder.setCustomBigContentView(worker.customBigView)
                // Kept so that onChapterDetail and showCompleteNotification can repost it after
                // changing the same RemoteViews objects, without rebuilding it.
                worker.notification = builder.build()
                worker.notificationManager.notify(bookId, worker.notification)
            }
        }

        /**
         * Runs when downloadState is 6. It removes the progress notification, saves the downloaded
         * ids, saves state 0 with the completed count, runs a DownloadTask inside a Room
         * transaction, then unregisters the receiver. The notification is cancelled by the shared
         * bookId, not by id.
         */
        fun finishDownload(
            worker: DownloadChaptersWorkerNovelCat,
            id: Int,
            repo: UserBookRepository
        ) {
            // 取消正在进行的下载状态通知
            worker.notificationManager.cancel(bookId)
            repo.saveDownloadedChapterIds(id, worker.downloadedIds.toList())
            saveDownloadToDb(repo, id, 0, worker.completedCount)
            // The database and balance are passed to the DownloadTask; roomDb is cast to
            // AppDatabase to run it through runInTransaction.
            val database = repo.coreStore.database
            val balance = repo.coreStore.getBalance()
            (database.downloadDao.roomDb as AppDatabase).runInTransaction(DownloadTask(database, balance, 1))
            // 移除广播接收器
            worker.cancelReceiver?.let { receiver ->
                worker.applicationContext.unregisterReceiver(receiver)
            }

        }

        /**
         * Turns the existing progress notification into a completion notice. It sets the tap
         * action, replaces the status text, hides the cancel button and progress bar, shows the
         * click hint, and reposts under the shared bookId. It relies on showDownloadNotification
         * having already set notification and both views.
         */
        fun showCompleteNotification(
            worker: DownloadChaptersWorkerNovelCat,
            content: String
        ) {
            // 创建一个 Intent 用于启动 ChapterDownloadManageActivity
            val manageIntent = Intent(
                worker.applicationContext,
                ChapterDownloadManageActivity::class.java
            ).apply {
                putExtra(
                    "book_id",
                    bookId
                )
                setPackage(worker.applicationContext.packageName)
            }
            // Sets contentIntent directly on the Notification that is already built, so tapping
            // anywhere on it opens the manage screen. Request code 102 keeps this PendingIntent
            // separate from the ones with code 103.
            worker.notification?.let {
                // 创建一个 PendingIntent 用于点击转向 ChapterDownloadManageActivity
                it.contentIntent = PendingIntent.getActivity(
                    worker.applicationContext,
                    102,
                    manageIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
            worker.customBigView?.apply {
                setTextViewText(R.id.book_download_status, content)
                setViewVisibility(R.id.cancel, View.GONE)
                setViewVisibility(R.id.book_download_progress, View.GONE)
                setViewVisibility(R.id.book_download_click, View.VISIBLE)
            }
            worker.customSmallView?.apply {
                setTextViewText(R.id.book_download_status, content)
                setViewVisibility(R.id.cancel, View.GONE)
                setViewVisibility(R.id.book_download_progress, View.GONE)
                setViewVisibility(R.id.book_download_click, View.VISIBLE)
            }
            worker.notificationManager.notify(bookId, worker.notification)
            // 移除广播接收器
            worker.cancelReceiver?.let { receiver ->
                worker.applicationContext.unregisterReceiver(receiver)
            }
        }

        /**
         * Success callback for one chapter fetch. It counts the chapter and records its id, then
         * refreshes the progress only when chapterIndex reaches the next threshold. runBlocking is
         * needed because this is called from a plain Rx callback, while setProgress is a suspend
         * function.
         */
        private fun onChapterDetail(
            worker: DownloadChaptersWorkerNovelCat, chapterId: Int,
            chapterIndex: Int,
            lastProgress: Ref.FloatRef,
            totalChapters: Int,
            bookName: String,
            t: ChapterDetail?
        ) = runBlocking {
            // 增加计数器
            worker.completedCount++
            // 将下载成功的srid加入到集合中
            worker.downloadedIds.add(chapterId)
            // The threshold is totalChapters times lastProgress, truncated. With 25 chapters,
            // lastProgress 0 matches index 0, then 0.1 gives 2 and 0.2 gives 5, so updates come
            // about every tenth of the way. Once lastProgress reaches 1, no more updates happen.
            if (chapterIndex == (totalChapters * lastProgress.element).toInt() && lastProgress.element < 1) {
                // 更新通知
                val content = String.format(
                    worker.applicationContext.getString(R.string.download_page_notification_ing),
                    bookName
                )
                // The index is zero-based, so the bar counts this chapter as done: index 2 of 25
                // shows 3 of 25.
                val currentProgress = chapterIndex + 1
                worker.customBigView?.also {
                    it.setTextViewText(
                        R.id.book_download_status,
                        content
                    )
                    it.setTextViewText(
                        R.id.book_download_click,
                        worker.applicationContext.getString(R.string.click_to_check_details)
                    )
                    it.setTextViewText(
                        R.id.cancel,
                        worker.applicationContext.getString(R.string.cancel)
                    )

                    it.setViewVisibility(
                        R.id.cancel,
                        View.VISIBLE
                    )
                    it.setViewVisibility(
                        R.id.book_download_progress, View.VISIBLE
                    )
                    it.setViewVisibility(
                        R.id.book_download_click, View.GONE
                    )


                    it.setProgressBar(
                        R.id.book_download_progress,
                        totalChapters,
                        currentProgress,
                        false
                    )
                }
                worker.customSmallView?.also {
                    it.setTextViewText(
                        R.id.book_download_status,
                        content
                    )
                    it.setTextViewText(
                        R.id.book_download_click,
                        worker.applicationContext.getString(R.string.click_to_check_details)
                    )
                    it.setTextViewText(
                        R.id.cancel,
                        worker.applicationContext.getString(R.string.cancel)
                    )
                    it.setViewVisibility(
                        R.id.cancel,
                        View.VISIBLE
                    )
                    it.setViewVisibility(
                        R.id.book_download_progress,
                        View.VISIBLE
                    )
                    it.setViewVisibility(
                        R.id.book_download_click,
                        View.GONE
                    )


                    it.setProgressBar(
                        R.id.book_download_progress,
                        totalChapters,
                        currentProgress,
                        false
                    )
                }
                // Reposts under the shared bookId so the changed views appear.
                worker.notificationManager.notify(bookId, worker.notification)
                // Moves the threshold on by a tenth. The download_progress reported next is this
                // new threshold, not the fraction just reached; for example, index 0 reports 0.1.
                lastProgress.element += 0.1F
                // 进度增加 10%
                val buildWorkData = workDataOf("download_progress" to lastProgress.element)
                worker.setProgress(
                    buildWorkData
                )
            }
        }
    }

    /**
     * Lazy, so the system service is looked up on first use.
     */
    val notificationManager: NotificationManager by lazy {
        applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
    }
    /**
     * Created once per worker by showDownloadNotification and reused on later calls.
     */
    var notificationBuilder: NotificationCompat.Builder? = null
    var notification: Notification? = null
    var customSmallView: RemoteViews? = null
    var customBigView: RemoteViews? = null
    /**
     * Set only when there are chapters to fetch; each exit path unregisters it if it is set.
     */
    var cancelReceiver: WorkerTriggerReceiver? = null
    /**
     * Seeded with the ids already saved for the book, so saving it writes earlier and new
     * downloads together. Because it is a set, adding an id twice has no effect.
     */
    val downloadedIds = mutableSetOf<Int>()
    /**
     * Counts only the chapters fetched in this run, not the seeded ids, and is passed to
     * saveDownloadToDb on each exit.
     */
    var completedCount = 0 // 声明一个内部计数器


    /**
     * The Rx calls are resolved with blockingGet or blockingFirst, so each step finishes before
     * the next begins. The result is success when nothing is needed or the range finishes, retry
     * when a fetch error maps to code -1, and failure when downloadState becomes 6.
     */
    override suspend fun doWork(): Result = coroutineScope {
        // Missing inputs fall back to -1, an empty name and 0 for the chapter ids. A chapter id
        // that matches no chapter widens the range to the list's first or last chapter.
        val bookId = inputData.getInt("book_id", -1)
        val bookName = inputData.getString("book_name") ?: ""
        val chapterCount = inputData.getInt("count", 0)
        val end = inputData.getInt("end_chapter_id", 0)
        val start = inputData.getInt("start_chapter_id", 0)
        // Copies the id to the companion so the notification helpers use it as the notification
        // id.
        DownloadChaptersWorkerNovelCat.bookId = bookId
        val repo = ServiceLocator.getBookmarkStore()
        val bookShelfRepository = ServiceLocator.getHistoryStore()
        try {
            // 检查数据库中该书籍是否有下载数据
            val download = repo.coreStore.database.getDownload(bookId, repo.coreStore.getBalance())
            // Returns success without fetching anything when there is no download record, or when
            // the check on it gives null.
            if (download?.let { com.facebook.appevents.g_2.K(it) } == null) {
                return@coroutineScope Result.success()
            }
            val chapterListResponse = repo.fetchBookChaptersRemote(bookId, false)
            @Suppress("UNCHECKED_CAST")
            val chapterList = chapterListResponse.blockingGet() as List<Chapter>
            // Example: for chapter ids 10, 11, 12 and 13, start 11 and end 12 give indices 1 and
            // 2, and subList(1, 3) yields 11 and 12. If end lies before start, subList throws and
            // the catch block handles it.
            val startIndex = chapterList.indexOfFirst { chapter: Chapter -> chapter.id == start }
            val endIndex = chapterList.indexOfFirst { chapter: Chapter -> chapter.id == end }
            val chapters = chapterList.subList(
                if (startIndex < 0) 0 else startIndex,
                (if (endIndex < 0) chapterList.size - 1 else endIndex) + 1
            )
            val balanceResponse = repo.getBookSubscription(bookId)
            val chapterBalance = balanceResponse.blockingGet()
            val downloadedChapterIds =
                repo.getDownloadedChapterIds(
                    bookId
                )
            downloadedIds.addAll(downloadedChapterIds)

            // The chapters in range that are not yet saved, in list order; their positions drive
            // the progress thresholds.
            val needChapterIds =
                chapters.filterNot {
                    it.id in downloadedChapterIds
                }
                    .map {
                        it.id

                    }
            val needChapterIdsSize = needChapterIds.size
            // 保存下载状态
            saveDownloadToDb(repo, bookId, 2, 0)
            // The state 2 saved just above is overwritten by a later saveDownloadToDb call on each
            // return path, including this one when nothing needs fetching.
            if (needChapterIdsSize > 0) {
                // 创建并注册广播接收器
                downloadState = 0
                // 初始化计数器
                completedCount = 0
                // downloadState was just reset, so a stop value left from an earlier run does not
                // end this one at once. The receiver listens for the cancel button's broadcast and
                // is registered as not exported.
                cancelReceiver = WorkerTriggerReceiver(0).also {
                    val filter = IntentFilter("cancel_notification_click")
                    ContextCompat.registerReceiver(
                        applicationContext, it, filter,
                        ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                }
                val content = String.format(
                    applicationContext.getString(R.string.download_page_notification_ing),
                    bookName
                )
                showDownloadNotification(this@DownloadChaptersWorkerNovelCat, content, bookId)

                // If the book is not on the shelf yet, it is synced there before the download
                // starts.
                val bookShelfResponse = bookShelfRepository.getBookShelfById(bookId)
                val bookShelvesResponse = bookShelfResponse.blockingFirst() as List<*>
                if (bookShelvesResponse.isEmpty()) {
                    bookShelfRepository.syncBookShelf(bookId).blockingGet()
                }
                // Boxed so that onChapterDetail's increments carry over from one iteration to the
                // next.
                val lastProgress = Ref.FloatRef()
                // downloadState is read before each fetch, so a stop takes effect between
                // chapters, never during a fetch.
                needChapterIds.forEachIndexed { index, chapterId ->
                    when (downloadState) {
                        2 -> {
                            // 关闭通知
                            notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)
                            repo.saveDownloadedChapterIds(bookId, downloadedIds.toList())
                            saveDownloadToDb(repo, bookId, 0, completedCount)
                            // 移除广播接收器
                            cancelReceiver?.let {
                                applicationContext.unregisterReceiver(it)
                            }
                            return@coroutineScope Result.success()
                        }

                        // Unlike state 2, this ends with failure and also runs the DownloadTask
                        // transaction in finishDownload.
                        6 -> {
                            // 停止下载
                            finishDownload(
                                this@DownloadChaptersWorkerNovelCat,
                                bookId,
                                repo
                            )
                            return@coroutineScope Result.failure()
                        }
                    }
                    // ignoreElement turns the fetch into a Completable whose blockingGet returns
                    // the error or null, so a failure comes back as a value instead of being
                    // thrown. onChapterDetail runs only on success.
                    val throwable = repo.getChapterDetail(bookId, chapterId, false)
                        .doOnSuccess { t: ChapterDetail? ->
                            onChapterDetail(
                                this@DownloadChaptersWorkerNovelCat,
                                chapterId,
                                index,
                                lastProgress,
                                needChapterIdsSize,
                                bookName,
                                t
                            )
                        }
                        .ignoreElement()
                        .blockingGet()
                    if (throwable != null) {
                        val errorResult = ErrorMapper.resolve(throwable)

                        // Code -1 stops the run for retry after saving progress with state 1. Any
                        // other error skips this chapter, leaving it out of downloadedIds and the
                        // count, and the loop moves on.
                        if (errorResult.code == -1) {
                            notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)
                            // also runs the saves and the unregister before the retry result is
                            // returned.
                            return@coroutineScope Result.retry().also {
                                repo.saveDownloadedChapterIds(
                                    bookId,
                                    downloadedIds.toList()
                                )
                                saveDownloadToDb(
                                    repo,
                                    bookId,
                                    1,
                                    completedCount,
                                )
                                // 移除广播接收器
                                cancelReceiver?.let {
                                    applicationContext.unregisterReceiver(it)
                                }
                            }
                        }
                    }
                }
                // 下载完成通知
                val successContent = String.format(
                    applicationContext.getString(R.string.download_page_notification_success),
                    bookName
                )
                showCompleteNotification(this@DownloadChaptersWorkerNovelCat, successContent)
            }
            // Also reached when nothing needed fetching; then the ids are rewritten unchanged and
            // state 0 is saved with a count of 0.
            repo.saveDownloadedChapterIds(bookId, downloadedIds.toList())
            saveDownloadToDb(
                repo,
                bookId,
                0,
                completedCount,
            )
            Result.success()
        } catch (e: Exception) {
            Log.w("DownloadChaptersWorker", "Chapter download stopped", e)
            // blockingGet wraps a checked failure (the app's resolved error) in a RuntimeException,
            // so the code is read from its cause; one with no server or HTTP code (-1) is retried.
            val retry = ErrorMapper.resolve(e.cause ?: e).code == -1
            // 取消正在进行的下载状态通知
            notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)
            repo.saveDownloadedChapterIds(bookId, downloadedIds.toList())
            saveDownloadToDb(
                repo,
                bookId,
                if (retry) 1 else 0,
                completedCount,
            )
            // 移除广播接收器
            cancelReceiver?.let { receiver ->
                applicationContext.unregisterReceiver(receiver)
            }
            // A retry leaves state 1 saved, as the retry path inside the loop does; other errors
            // save state 0 and end as success.
            if (retry) Result.retry() else Result.success()
        }
    }
}

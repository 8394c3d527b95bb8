/*
 * Downloads a book's chapters in the background, skipping the ones already cached, and keeps the
 * user informed through notifications. doWork reads the book id, name and chapter limit from the
 * input data. It fetches the chapter list, trims it to the limit and drops cached ids. It then
 * loads each remaining chapter in turn with blocking calls and publishes a progress fraction after
 * each one. showNotification posts the start, success and failure messages through one lazily
 * created channel and a shared builder. The success message carries a deep link that opens the
 * book in the reader.
 */
package group.deny.app.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.content.getSystemService
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.data.UserBookRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import app.locator.ServiceLocator
import androidx.core.app.NotificationCompat
import app.book.query.DelegateAdapter
import util.TimeUtils

class DownloadChaptersWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * Resolved on first use; the !! makes a missing NotificationManager throw at that point rather
     * than later.
     */
    private val notificationManager by lazy {
        appContext.getSystemService<NotificationManager>()!!
    }

    /**
     * Built on the first showNotification call and reused afterwards, so settings from earlier
     * calls, such as a content intent, stay on the builder.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override suspend fun doWork(): Result = coroutineScope {
        // A missing book_id becomes -1 and a missing name an empty string; a missing count of 0
        // means no limit on chapters.
        val bookId: Int = inputData.getInt("book_id", -1)
        val bookName: String = inputData.getString("book_name") ?: ""
        val count: Int = inputData.getInt("count", 0)
        try {
            val bookChapterRepository: UserBookRepository = ServiceLocator.getBookmarkStore()
            val chapters = bookChapterRepository.fetchBookChapters(bookId, false).blockingGet()
            // A positive count keeps only the first count chapters. If count is larger than the
            // list, every chapter is kept.
            val sorted = if (count > 0) chapters.subList(0, minOf(count, chapters.size)) else chapters
            val subscribe = bookChapterRepository.getBookSubscription(bookId).blockingGet()
            // Cached ids come back as strings, which is why the filter below compares against
            // it.id.toString().
            val cache = bookChapterRepository.getCachedChapterIds(bookId)
                .blockingGet()
            val allChapters: MutableList<Int> = ArrayList()
            allChapters.addAll(sorted.filter {
                !cache.contains(it.id.toString())
            }.map { it.id })
            // When every chapter is already cached this is 0: no notification is shown and the
            // loop is skipped, yet the work still reports success.
            val totalDownload: Int = allChapters.size
            var count = 0
            if (totalDownload > 0) {
                showNotification(
                    applicationContext.getString(R.string.download_downloading_now)
                        .format(bookName), null
                )
            }
            // Chapters load strictly one after another because blockingGet waits for each. Any
            // error jumps to the catch block, so the remaining chapters are not fetched and the
            // whole run fails.
            for (chapterId in allChapters) {
                // The index includes this chapter, so progress is the share finished once this
                // chapter is done. With 4 chapters it reports 0.25, 0.5, 0.75 and 1.0.
                val index: Int = count + 1
                count++
                TimeUtils.loadChapterDetail(bookChapterRepository, bookId, chapterId)
                    .doOnSuccess {
                        // Publish the progress before the next chapter is fetched
                        runBlocking {
                            with(DelegateAdapter(8)) {
                                putTypedValue(
                                    "download_progress",
                                    index * 1.0f / totalDownload
                                )
                                buildWorkData()
                            }.let { setProgress(it) }
                        }
                    }
                    .blockingGet()
            }
            if (totalDownload > 0) {
                val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.Builder().scheme("hotbuku").authority("navigator").let {
                        it.path("/novel/read/%d".format(bookId))
                    }.build()
                    setPackage(applicationContext.packageName)
                }
                showNotification(
                    applicationContext.getString(R.string.download_has_been_successfully)
                        .format(bookName), intent
                )
            }
            Result.success()
        } catch (ex: Exception) {
            showNotification(
                applicationContext.getString(R.string.download_occurs_failure)
                    .format(bookName), null
            )
            Result.failure()
        }
    }

    companion object {

        /**
         * Below API 26 this is always null, so showNotification calls createAndroidChannel every
         * time; that call does nothing on those versions.
         */
        private fun NotificationManager.getAndroidChannel() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                getNotificationChannel(PUSH_CHANNEL_ID)
            else null

        @Suppress("DEPRECATION")
        private fun createAndroidChannel(notificationManager: NotificationManager) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    PUSH_CHANNEL_ID,
                    "App Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    enableLights(true)
                    lightColor = Color.RED
                    setShowBadge(true)
                    description = "App Notifications"
                }
                notificationManager.createNotificationChannel(channel)
            }
        }

        private const val PUSH_CHANNEL_ID = "hotbuku-push-channel"

    }

    private fun showNotification(msg: String, intent: Intent?) {
        // On API 26 and later the channel is created on the first notification, and later lookups
        // find it.
        if (notificationManager.getAndroidChannel() == null) {
            createAndroidChannel(notificationManager)
        }
        if (notificationBuilder == null) {
            notificationBuilder = NotificationCompat.Builder(applicationContext, PUSH_CHANNEL_ID).apply {
                setOnlyAlertOnce(true)
            }
        }
        notificationBuilder?.apply {
            setSmallIcon(R.mipmap.ic_launcher)
            if (intent != null) {
                // The request code is the current time in milliseconds truncated to Int.
                val requestCode = System.currentTimeMillis().toInt()
                // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                // used there. Older versions use FLAG_UPDATE_CURRENT instead.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                // The tracking hooks receive the same context, request code, intent and flags that
                // are passed to getActivity, before and after it.
                PushAutoTrackHelper.hookIntentGetActivity(applicationContext, requestCode, intent, flags)
                val pendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    requestCode,
                    intent,
                    flags
                )
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    pendingIntent,
                    applicationContext,
                    requestCode,
                    intent,
                    flags
                )
                setContentIntent(pendingIntent)
            }
            setContentTitle(msg)
            setAutoCancel(true)
            setPriority(Notification.PRIORITY_HIGH)
        }?.let {
            // Each call takes its id from the current time, so the success or failure message is
            // posted under a different id from the start message instead of replacing it.
            val notificationId = System.currentTimeMillis().toInt()
            val builtNotification = it.build()
            notificationManager.notify(notificationId, builtNotification)
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, builtNotification)
        }
    }
}

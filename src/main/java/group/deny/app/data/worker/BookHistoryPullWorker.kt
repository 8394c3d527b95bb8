/*
 * Pushes local reading history to the server, then pulls the server's read log and syncs the books
 * it lists. Both uploads must finish before the log is pulled. The local history is then marked
 * pushed, and only a non-empty log triggers a sync. Any error in the chain yields a failed result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator
import app.model.Message

class BookHistoryPullWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork() = coroutineScope {
        // Users at level zero or below skip the sync but still report success.
        if (ServiceLocator.getUserLevel() <= 0) {
            return@coroutineScope Result.success()
        }
        val bookmarkStore = ServiceLocator.getBookmarkStore()
        bookmarkStore.getHistory().run {
            val formattedHistory = ArrayList<String>()
            val formattedWithoutReadTime = ArrayList<String>()
            forEach {
                // Book 7, chapter 12, read time 500 becomes "7_12_500"; an entry lacking either
                // value sends only its book id.
                if (it.chapterId > 0 && it.readTime > 0) formattedHistory.add("${it.bookId}_${it.chapterId}_${it.readTime}")
                else formattedWithoutReadTime.add(it.bookId.toString())
            }
            // An empty list gets a placeholder message so zip still has two sources.
            val completable = Single.zip(
                if (formattedHistory.isEmpty()) Single.just(Message(0, "", "", 0)) else bookmarkStore.uploadReadHistory(formattedHistory),
                if (formattedWithoutReadTime.isEmpty()) Single.just(Message(0, "", "", 0)) else bookmarkStore.uploadBookIds(formattedWithoutReadTime),
                BiFunction<Message, Message, Message> { _, second -> second }
            ).flatMap {
                bookmarkStore.pullReadLog()
            }.doOnSuccess {
                bookmarkStore.markHistoryPushed(this)
            }.filter {
                it.isNotEmpty()
            }.flatMapSingleElement {
                bookmarkStore.syncBooks(it.toIntArray(), false)
            }.ignoreElement()
            // a non-null error means the chain failed
            if (completable.blockingGet() != null) Result.failure() else Result.success()
        }
    }
}

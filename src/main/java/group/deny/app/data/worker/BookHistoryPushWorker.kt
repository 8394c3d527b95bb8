/*
 * Uploads the local reading history for users whose level is above zero, and removes entries that
 * cannot be uploaded. Each entry with a positive chapter id and read time becomes an upload key;
 * every other entry becomes a delete key by book id. Both requests are zipped, and
 * markHistoryPushed then runs over the full list read at the start. Any error in the chain becomes
 * Result.failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator
import app.model.Message
import io.reactivex.Single

/**
 * 阅读记录推送 Worker：
 * - 用户等级 <= 0：跳过
 * - 读取本地阅读记录 → 分离上传/删除 key → 上传+删除 → 成功后标记已推送 → 返回结果
 */
class BookHistoryPushWorker(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    if (ServiceLocator.getUserLevel() <= 0) return@coroutineScope Result.success()
    val store = ServiceLocator.getBookmarkStore()
    val bookHistories = store.getHistory()
    val uploadKeys = mutableListOf<String>()
    val deleteKeys = mutableListOf<String>()
    bookHistories.forEach { bookHistory ->
      val chapterId = bookHistory.chapterId
      val bookId = bookHistory.bookId
      if (chapterId > 0 && bookHistory.readTime > 0) {
        // Book 12, chapter 5, read time 1700 gives the key 12_5_1700.
        uploadKeys += "${bookId}_${chapterId}_${bookHistory.readTime}"
      } else {
        deleteKeys += bookId.toString()
      }
    }
    // An empty side gets an already-finished Single, so the zip below still emits without a
    // network call.
    val uploadFuture = if (uploadKeys.isEmpty()) {
      Single.just(Message(0, "", "", 0))
    } else {
      store.uploadHistory(ArrayList(uploadKeys))
    }
    val deleteFuture = if (deleteKeys.isEmpty()) {
      Single.just(Message(0, "", "", 0))
    } else {
      store.deleteHistory(ArrayList(deleteKeys))
    }
    // The zip emits only after both sides succeed, and an error on either side fails it.
    val zipped = Single.zip(uploadFuture, deleteFuture) { _, second -> second }
    val markPushed: (Message) -> Unit = { store.markHistoryPushed(bookHistories) }
    // 成功后回调 markPushed
    val pushed = io.reactivex.internal.operators.single.d(zipped, io.reactivex.functions.Consumer<Message> { markPushed(it) }, 1)
    val uploadErr = io.reactivex.internal.operators.completable.CompletableFromSingle(pushed).blockingGet()
    if (uploadErr != null) return@coroutineScope Result.failure()
    Result.success()
  }
}

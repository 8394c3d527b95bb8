/*
 * Fetches the account's bookshelf and applies it to the local history store, for users whose level
 * is above zero. The fetched response passes through a map step built from BookshelfSyncFunction.
 * It then passes through two further operators, the last of which wraps a second
 * BookshelfSyncFunction on the same store. The worker blocks until the resulting chain finishes,
 * and any error becomes Result.failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.BookshelfSyncFunction
import com.elritix.data.LambdaAdapter
import common.Shared
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator
import app.comment.model.ActionWrapper

class BookshelfPullWorker(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    if (ServiceLocator.getUserLevel() <= 0) return@coroutineScope Result.success()
    val store = ServiceLocator.getHistoryStore()
    // fetchBookshelf, declared below, forwards to getBookshelfData(2, null); each read of service
    // obtains a new ApiService from createService.
    val shelfRequest = store.remoteSource.client.service.fetchBookshelf(2, null)
    val syncBooks = LambdaAdapter(BookshelfSyncFunction(store, 7), 12)
    // SingleMap applies syncBooks to the fetched shelf response before the following steps see it.
    val synced = io.reactivex.internal.operators.single.SingleMap(shelfRequest, syncBooks)
    val lazyValue = Shared.lazyValue
    val mapper = androidx.media3.exoplayer.newEmptyCollectionFor(synced, "it")
    val mapped = io.reactivex.internal.operators.single.e_2(synced, ActionWrapper(mapper, 7), 1)
    val updateShelf = LambdaAdapter(BookshelfSyncFunction(store, 8), 13)
    val completable = io.reactivex.internal.operators.single.f_2(mapped, updateShelf)
    // blockingGet holds the worker's coroutine until the chain ends and returns the error, or null
    // when the chain completed.
    if (completable.blockingGet() != null) return@coroutineScope Result.failure()
    Result.success()
  }
}

/** The account's shelf as the worker pulls it: the service's bookshelf.pull request (raw body). */
internal fun app.data.remote.ApiService.fetchBookshelf(mode: Int, section: String?) = getBookshelfData(mode, section)

/** The client's API service (its Retrofit's ApiService), as the shelf pull reaches it. */
private val app.book.query.ReaderGroupDispatcher.service: app.data.remote.ApiService
    get() = createService(app.data.remote.ApiService::class.java)

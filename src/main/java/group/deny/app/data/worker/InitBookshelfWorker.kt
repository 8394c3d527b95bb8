/*
 * Seeds the bookshelf from the recommendation endpoint as a coroutine job. The response is
 * filtered, mapped and passed to a repository function that returns a Single. A second repository
 * function then runs on that Single's success, and the job blocks until the whole chain finishes.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.ModelMapper
import com.elritix.data.RecordRepositoryLambda
import com.elritix.data.RxFunctionBridge
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator

class InitBookshelfWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            val repo = ServiceLocator.recordStore
            val coreStore = repo.coreStore
            val section = coreStore.preferences.getSection()
            val recommend = coreStore.remote.api.getRecommend("init_bookshelf", section, null)
            val filtered = recommend.filter(RxFunctionBridge(ModelMapper(20), 12))
            val mapped = filtered.map(RxFunctionBridge(ModelMapper(26), 18))
            // If the filter drops the value, the Maybe completes empty and this stage signals
            // NoSuchElementException, so the job ends in failure.
            val saved = io.reactivex.internal.operators.maybe.MaybeFlatMapSingle(
                mapped,
                RxFunctionBridge(RecordRepositoryLambda(repo, 0), 19) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>
            )
            val subscribe = io.reactivex.internal.operators.completable.CompletableFromSingle(
                io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    saved,
                    RxFunctionBridge(RecordRepositoryLambda(repo, 1), 20),
                ),
            )
            // A null result means the chain completed; any error, including one from the request
            // itself, is returned here rather than thrown.
            val error = subscribe.blockingGet()
            if (error != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}

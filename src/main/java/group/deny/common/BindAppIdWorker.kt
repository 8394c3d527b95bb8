/*
 * Reports the device's advertising id for the cached user and channel as background work. It reads
 * distinct_id and sensors_channel from the core cache and stops with failure when either is blank.
 * It then sends reportAppId, runs the result through an error-handling and mapping chain, and
 * blocks on it as a Completable.
 */
package group.deny.common

import android.content.Context
import androidx.media3.exoplayer.newEmptyCollection
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.FunctionAdapter
import com.elritix.data.ModelMapper2
import group.deny.alvozo.common.config.DeviceIdentity
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleMap
import kotlinx.coroutines.coroutineScope
import app.comment.model.ErrorHandler
import app.locator.ServiceLocator

class BindAppIdWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    var bindAppId: String = ""
    val workerContext = context
    override suspend fun doWork(): Result = coroutineScope {
        val followStore = ServiceLocator.getFollowStore()
        val coreStore = followStore.coreStore
        val userId = coreStore.cache.getCacheString2("distinct_id", "")
        val channel = coreStore.cache.getCacheString2("sensors_channel", "")
        // Failure rather than retry, so WorkManager does not rerun the job.
        if (userId.isBlank() || channel.isBlank()) return@coroutineScope Result.failure()
        bindAppId = DeviceIdentity.getGaid(workerContext)
        val appId = bindAppId
        val request = followStore.coreStore.remoteSource.api.reportAppId(
            appId, "", userId, channel
        )
        val errorMapper = newEmptyCollection(request, request, "it")
        val checked = e_2(request, ErrorHandler(errorMapper, 7), 1)
        val mapped = SingleMap(checked, FunctionAdapter(ModelMapper2(7), 7))
        // blockingGet returns the error, or null on success, so any error from the request or the
        // chain leads to a retry.
        if (CompletableFromSingle(mapped).blockingGet() != null) {
            //业务报错自动重试
            return@coroutineScope Result.retry()
        }
        Result.success()
    }
}

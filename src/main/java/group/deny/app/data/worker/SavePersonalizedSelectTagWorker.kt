/*
 * Sends the personalized tag ids held under "data" in the worker input, together with the locally
 * stored user id, to the server, then blocks until the call ends. An error still present after the
 * fallback step gives Result.failure. Otherwise the job succeeds, including when no ids were
 * supplied.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.net.http.MapCallback
import com.elritix.data.network.request.SavePersonalizedSubClassModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator
import app.rxsupport.ApiErrorMapper
import app.comment.model.ActionWrapper

/**
 * 保存选择的个性化标签
 */
class SavePersonalizedSelectTagWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val preferenceRepository = ServiceLocator.store
        val timeout = TimeUnit.MINUTES.toMillis(5)
        val timerInterval = TimeUnit.SECONDS.toMillis(0)

        // With no "data" array no request is sent and the job reports success.
        inputData.getIntArray("data")?.toList()?.let { tags ->
            val userId = preferenceRepository.local.getUserId()
            val request = preferenceRepository.remote.api
                .savePersonalizedSubClass(SavePersonalizedSubClassModel(userId, tags))
            // Makes sure the error mapper is initialised before the request is wrapped.
            ApiErrorMapper.lazyInstance
            // On error the request continues with whatever source the ActionWrapper function
            // returns for that error, so only errors that survive this step reach blockingGet.
            val handled = io.reactivex.internal.operators.completable.CompletableResumeNext(
                request,
                ActionWrapper(MapCallback(15), 6) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>,
            )
            // A non-null result is the error the request ended with.
            if (handled.blockingGet() != null) {
                return@coroutineScope Result.failure()
            }
            Result.success()
        }
        Result.success()
    }
}

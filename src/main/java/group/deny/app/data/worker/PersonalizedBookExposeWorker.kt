/*
 * Reports exposure of personalized books as a coroutine job. The book ids come from the job's
 * input data and are sent with the stored section in one request. Any request error goes through
 * an error-mapping function that may replace it, and the job blocks on the outcome.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.network.request.PersonalizedBookExposeModel
import errors.ErrorMapper
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator
import com.elritix.data.FunctionAdapter
import java.util.concurrent.TimeUnit

class PersonalizedBookExposeWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(
    context,
    params,
) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            // Every input value must be a String or the cast throws; the keys are dropped, and the
            // ids keep the map's iteration order.
            val dataBookIds = inputData.keyValueMap.mapValues { it.value as String }.toMutableMap()
            val coreStore = ServiceLocator.store
            TimeUnit.MINUTES.toMillis(5L)
            TimeUnit.SECONDS.toMillis(0L)
            val bookIds = dataBookIds.values.toList()
            val section = coreStore.preferences.getSection()
            val request = coreStore.remote.api.reportPersonalizedBookExposure(
                PersonalizedBookExposeModel(section, bookIds)
            )
            val result = io.reactivex.internal.operators.completable.CompletableResumeNext(
                request,
                FunctionAdapter(ErrorMapper(15), 6) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>,
            )
            // Null means the request, or its replacement after an error, completed, which gives
            // success.
            result.blockingGet()
                ?: return@coroutineScope Result.success()
            Result.failure()
        }
    }
}

/*
 * Claims the daily premium reward as a background job, but only for users whose level is above
 * zero. The Rx chain runs in order: request, mapping, error handling, then a consumer that stores
 * the result Data in a shared reference. The job blocks until that chain ends, records the claim
 * time for the user in preferences, and then returns the captured Data.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.media3.exoplayer.newEmptyCollectionFor
import androidx.media3.exoplayer.singleMapped
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.elritix.data.ModelMapper2
import com.elritix.data.RxFunctionAdapter
import kotlin.jvm.internal.Ref
import app.locator.ServiceLocator
import com.elritix.data.FunctionAdapter

class GetVipDailyRewardsWorkerFox(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(
    context,
    params,
) {
    override suspend fun doWork(): Result {
        // A level of zero or below fails at once, so no request is sent and no timestamp is
        // written.
        if (ServiceLocator.getUserLevel() <= 0) {
            return Result.failure()
        }
        val rewardsData = Ref.ObjectRef<Data>()
        val rewards = ServiceLocator.getReaderStore().coreStore.remote.api.pickDailyPremium2()
        val mapped = io.reactivex.internal.operators.single.e_2(
            rewards,
            RxFunctionAdapter(ModelMapper2(27), 5),
            2
        )
        val errorMapper = newEmptyCollectionFor(mapped, "it")
        val handled = singleMapped(mapped, FunctionAdapter(errorMapper, 7), "compose(...)")
        // Blocks until the rewards request finishes; on success the captured data is stored in rewardsData
        io.reactivex.internal.operators.completable.CompletableFromSingle(
            io.reactivex.internal.operators.single.d(
                handled,
                WorkerConsumerAdapter(ResultCaptureLambda(rewardsData, 1), 13),
                1
            ),
        ).blockingGet()
        val coreStore = ServiceLocator.userRepository.coreStore
        val preferences = coreStore.preferences
        val userId = coreStore.currentUserId()
        val key = "last_got_vip_rewards_time:$userId"
        // The key includes the user id, and the time is written whether or not any data was
        // captured.
        preferences.putLong(System.currentTimeMillis(), key)
        val data = rewardsData.element
        if (data != null) {
            return Result.success(data)
        }
        return Result.failure()
    }
}

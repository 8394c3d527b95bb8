package group.deny.app.data.worker

import android.content.Context
import androidx.media3.exoplayer.newEmptyCollectionFor
import androidx.media3.exoplayer.singleMapped
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.elritix.data.ModelMapper2
import com.elritix.data.MultiCallback
import app.locator.ServiceLocator
import app.book.query.DelegateAdapter
import com.elritix.data.FunctionAdapter

class GetVipDailyRewardsWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A level of 0 or below, or a non-VIP owner, fails without calling the API.
        if (ServiceLocator.getUserLevel() <= 0) {
            return Result.failure()
        }

        // This is set only in the success callback. On an API error, blockingGet returns the error
        // instead of throwing, so this stays null and the job fails.
        var reward: Data? = null

        val readerStore = ServiceLocator.getReaderStore()
        if (ServiceLocator.getReaderStore().getVipOwner().blockingGet().isVip) {
            val rewards = readerStore.repository.remoteSource.api.getDailyRewards()
                .map(MultiCallback(ModelMapper2(28), 6))
            val composeSource = newEmptyCollectionFor(rewards, "it")
            singleMapped(rewards, FunctionAdapter(composeSource, 7), "compose(...)")
                .doOnSuccess {
                    reward = with(DelegateAdapter(8)) {
                        // The output data carries coin, gift and VIP days for whoever observes
                        // this work.
                        putTypedValue(KEY_VIP_REWARD_COIN, it.coin)
                        putTypedValue(KEY_VIP_REWARD_GIFT, it.gift)
                        putTypedValue(KEY_VIP_REWARD_VIP_DAYS, it.vipDays)
                        buildWorkData()
                    }
                }
                .ignoreElement()
                .blockingGet()

            reward?.let {
                return Result.success(it)
            }
        }
        return Result.failure()
    }

}

/**
 * createWorkRequest's branch for this worker, moved here from WorkerHelpers: no caller passes the
 * tag (GetVipDailyRewardsWorkerFox is the VIP daily rewards job that runs), and this worker is
 * written against a rewards model (coin, gift, VIP days) that nothing in the app holds, so it
 * stays out of the build.
 */
fun createWorkRequest(tag: String) = when (tag) {
        "GetVipDailyRewardsWorker" -> {
            OneTimeWorkRequestBuilder<GetVipDailyRewardsWorker>().run {
                addTag(tag)
                build()
            }
        }
        else -> throw IllegalArgumentException(tag)
}

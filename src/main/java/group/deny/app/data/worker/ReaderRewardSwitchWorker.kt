/*
 * A WorkManager job that fetches the reader welfare-center settings, maps them to
 * ReaderWelfareCenter and stores three of their enabled flags as booleans for local reads. Fetch
 * errors pass through ErrorMapper.resolve. Any error in the chain, including one thrown while
 * mapping or saving, ends in a retry.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.credentials.t_2
import androidx.media3.exoplayer.newEmptyCollection
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.toReaderWelfareCenter
import app.model.ReaderWelfareCenter
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator

class ReaderRewardSwitchWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork() = coroutineScope {
        val request = ServiceLocator.getChapterStore().source.remote.api.getReaderWelfareCenter()
        // blockingGet() returns the error, or null on success
        val error = request
            .onErrorResumeNext { error: Throwable -> io.reactivex.Single.error(app.book.query.ErrorMapper.resolve(error)) }
            .map { it.toReaderWelfareCenter() }
            .doOnSuccess {
                // Saving runs only after a successful fetch and map, so a failure leaves the
                // previously stored switches unchanged.
                saveSwitches(it)
            }
            .ignoreElement()
            .blockingGet()
        if (error != null) {
            return@coroutineScope Result.retry()
        }
        Result.success()
    }

    private fun saveSwitches(welfareCenter: ReaderWelfareCenter) {
        // Each flag gets its own edit and asynchronous apply, so the three writes are not one
        // atomic change.
        t_2.c_3.edit().putBoolean("reader_reward_switch", welfareCenter.welfareCenter.enabled)
            .apply()
        t_2.c_3.edit().putBoolean("reader_similar_switch", welfareCenter.similarBookPupop.enabled)
            .apply()
        t_2.c_3.edit().putBoolean("reader_ads_switch", welfareCenter.adsTipsPopup.enabled).apply()
    }
}

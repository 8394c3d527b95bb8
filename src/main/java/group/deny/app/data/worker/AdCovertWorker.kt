/*
 * Sends one ad-conversion report as background work: input entries become request headers, the
 * app's first install time is added, and the API call goes through the shared service locator. An
 * empty report is sent whatever the cached report_ad_convert switch says. A regular one is sent
 * only when that switch, which defaults to true, is on, and it runs the feedback action with code
 * 4 after success. The worker blocks on the resulting Completable and returns failure if it gets
 * an error back.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.alvozo.app.ui.feedback.submit.FeedbackActionRunnable
import com.elritix.data.ExchangeRepository
import group.deny.alvozo.common.config.DeviceIdentity
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator

class AdCovertWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {
        DeviceIdentity.getGaid(appContext)
        var isEmptyReport = false
        val headers = mutableMapOf<String, String>()
        // Every input value except the isEmptyReport Boolean must be a String. The
        // attributionStatus key is renamed to attribution_status, and all other keys are kept as
        // headers unchanged.
        inputData.keyValueMap.forEach {
            if ("isEmptyReport" == it.key) {
                isEmptyReport = it.value as Boolean
            } else if ("attributionStatus" == it.key) {
                headers["attribution_status"] = (it.value as String)
            } else {
                headers[it.key] = it.value as String
            }
        }
        // install time in seconds
        headers["ndl_install_time"] = applicationContext.packageManager.getPackageInfo(
            applicationContext.packageName,
            0
        ).firstInstallTime.div(1000).toString()

        val serviceLocator = ServiceLocator.store
        val exchangeRepository = ExchangeRepository(serviceLocator, 0)

        // empty reports are always sent, regular ones only when the switch is on
        val result = if (isEmptyReport) {
            serviceLocator.repository.api.reportAdConvert(headers)
        } else {
            serviceLocator.run {
                if (cache.getBoolean("report_ad_convert", true)) {
                    repository.api.reportAdConvert(headers).doOnComplete(FeedbackActionRunnable(exchangeRepository, 4))
                } else {
                    io.reactivex.Completable.complete()
                }
            }
        }
        val thr = result.blockingGet()
        if (thr != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}

/*
 * Sends a book click event, built from the worker's input data, to the event API in the
 * background. doWork copies the input entries, has initDeviceId fill timestamp and authToken from
 * the device advertising id, adds both to the map and blocks on the send. A returned error makes
 * WorkManager retry the job; otherwise it succeeds.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import group.deny.alvozo.common.config.DeviceIdentity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.locator.ServiceLocator
import util.TokenUtil

class BookClickWorker(
    val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    /**
     * Set by initDeviceId, which doWork calls before reading them; it replaces this seconds value
     * with milliseconds.
     */
    var timestamp: Long = System.currentTimeMillis() / 1000
    var authToken: String = ""
    override suspend fun doWork(): Result = coroutineScope {
        // Each input value must be a String, or the cast throws and the run fails.
        val data = inputData.keyValueMap
            .mapValues { (_, value) -> value as String }
            .toMutableMap()
        val bookClickUseCase = ServiceLocator.getNotificationStore()
        initDeviceId()
        data["timestamp"] = timestamp.toString()
        data["auth_token"] = authToken
        val result = bookClickUseCase
            .sources
            .eventSource
            .api
            .sendEvent(data).blockingGet()
        return@coroutineScope result?.let { Result.retry() } ?: Result.success()
    }

    // A failed attempt is retried once.
    private suspend fun initDeviceId() {
        withContext(Dispatchers.IO) {
            try {
                val deviceId = DeviceIdentity.getGaid(context)
                timestamp =
                    System.currentTimeMillis()
                authToken = TokenUtil.hashWithSalt(
                    deviceId + "wghxlb2p" + timestamp.toString()
                )
            } catch (e: Exception) {
                val deviceId = DeviceIdentity.getGaid(context)
                timestamp =
                    System.currentTimeMillis()
                // If this second try also throws, the exception propagates out of doWork.
                authToken = TokenUtil.hashWithSalt(
                    deviceId + "wghxlb2p" + timestamp.toString()
                )
            }
        }
    }
}

package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.alvozo.common.config.DeviceIdentity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.locator.ServiceLocator
import util.TokenUtil

class BookExposeWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    private var authToken = ""
    private var timestamp = System.currentTimeMillis() / 1000

    override suspend fun doWork(): Result = coroutineScope {
        // Every input value is cast to String, so a non-string entry in inputData throws here.
        val params = LinkedHashMap<String, String>().apply {
            inputData.keyValueMap.forEach { entry ->
                put(entry.key, entry.value as String)
            }
        }
        val repository = ServiceLocator.getNotificationStore()
        // Must run before the next two lines, because it replaces timestamp and authToken.
        initDeviceId()
        params["timestamp"] = timestamp.toString()
        params["auth_token"] = authToken
        // a non-null error means the request failed
        if (repository.dataStore.remote.api.sendBookExpose(params).blockingGet() != null) Result.failure() else Result.success()
    }

    private suspend fun initDeviceId() = withContext(Dispatchers.IO) {
        try {
            // The token hashes the GAID, a fixed suffix and the same timestamp sent in params, so
            // both fields are set together.
            DeviceIdentity.getGaid(context).apply {
                timestamp = System.currentTimeMillis()
                authToken = TokenUtil.hashWithSalt(this + "wghxlb2p" + timestamp)
            }
        } catch (e: Exception) {
            // one retry; a second failure is not caught
            DeviceIdentity.getGaid(context).apply {
                timestamp = System.currentTimeMillis()
                authToken = TokenUtil.hashWithSalt(this + "wghxlb2p" + timestamp)
            }
        }
    }
}

/** The repository's store, as the expose worker reaches the remote source through it. */
internal val com.elritix.data.RecommendRepository.dataStore get() = coreStore

/** The book-show report (cr/report/bookShow), under the name the expose worker sends it by. */
internal fun app.data.remote.ApiService.sendBookExpose(params: Map<String, String>) = bookShow(params)

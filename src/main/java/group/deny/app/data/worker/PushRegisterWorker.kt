/*
 * A WorkManager job that, when there is an active user and g_2.P returns non-null for it, reads
 * the stored push token and uploads it through the account store's remote API. Common config is
 * initialised before the user database is read. A failed upload asks WorkManager to retry; every
 * other path ends in success.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.credentials.t_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.facebook.appevents.g_2
import com.elritix.data.database.AppDatabase
import group.deny.alvozo.common.config.CommonConfig
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator

class PushRegisterWorker(
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork() = coroutineScope {
        val accountStore = ServiceLocator.getAccountStore()
        CommonConfig.initCommon(appContext)
        val user = (accountStore.source.local.storage.database as AppDatabase).userDao().getActiveUser()

        // If there is no active user, or g_2.P returns null, the upload is skipped and the job
        // still succeeds.
        if (user?.let { g_2.P(it) } != null) {
            // 获取 FCM Push token
            val token = t_2.b.getString("fcm_token", "") ?: ""
            //保存推送token，blockingGet() 出错时返回异常，成功时返回 null
            val error = accountStore.source.remote.api.uploadPushId(token)
                .ignoreElement()
                .blockingGet()
            // Returning retry lets WorkManager reschedule the job with its backoff.
            if (error != null) {
                return@coroutineScope Result.retry()
            }
        }
        Result.success()
    }
}

/** The push token's upload: the service's firebase.upload_id request. */
internal fun app.data.remote.ApiService.uploadPushId(token: String) = getFirebaseUploadId(token)

/*
 * Background job that registers an anonymous device user without a login screen. It stops early
 * when purchases exist, builds a token by hashing the gaid, a fixed string and the current time,
 * and stops again if the user level is already above zero. Otherwise it sends a uuid login, checks
 * and saves the returned auth, reports the user to analytics and records the auto-register time.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.network.model.AuthUuidModel
import com.xm.analytics.SensorsAnalytics
import group.deny.alvozo.common.config.DeviceIdentity
import app.util.helpers.enqueueAppConfigWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.locator.ServiceLocator
import app.model.User
import rx.RxErrorHandler
import app.sensor.ContinuationUtils
import util.TokenUtil

/**
 * 新用户免登录
 */
class UuidLoginWorker(
    val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Both fields are overwritten in doWork before the login request reads them.
     */
    var authToken: String = ""
    var loginTime: Long = System.currentTimeMillis() / 1000

    override suspend fun doWork(): Result = coroutineScope {
        if (ServiceLocator.hasPurchases()) {
            return@coroutineScope Result.success()
        }
        val authRepository = ServiceLocator.getBookStore()
        // 生成设备令牌
        withContext(Dispatchers.IO) {
            try {
                val gaid = DeviceIdentity.getGaid(context)
                loginTime = System.currentTimeMillis()
                authToken = TokenUtil.hashWithSalt(gaid + "wghxlb2p" + loginTime)
            } catch (e: Exception) {
                val gaid = DeviceIdentity.getGaid(context)
                loginTime = System.currentTimeMillis()
                authToken = TokenUtil.hashWithSalt(gaid + "wghxlb2p" + loginTime)
            }
        }
        if (ServiceLocator.getUserLevel() > 0) {
            return@coroutineScope Result.success()
        }
        // The login result passes through checkAuth and is saved before mapping. An error from the
        // request, the check or the save makes blockingGet return it, and the job then fails.
        val error = (
            authRepository.coreStore.remoteDataSource.getAuthRepository()
                .uuidLogin(AuthUuidModel("", loginTime, authToken))
                .flatMap { authRepository.checkAuth(it) }
                .doOnSuccess { authRepository.saveAuth(it) }
        )
            .compose(RxErrorHandler.singleTransformer())
            .map { it.toDomain() }
            .doOnSuccess { user -> reportAnalytics(user) }
            .ignoreElement()
            .blockingGet()
        // 同步等待请求结束，出错即失败
        if (error != null) {
            return@coroutineScope Result.failure()
        }
        // Reached only after a successful login, so this time marks a completed auto-registration.
        authRepository.coreStore.cache.put(System.currentTimeMillis(), "auto_register_time")
        ContinuationUtils.onAutoRegister(applicationContext)

        Result.success()
    }

    private fun reportAnalytics(user: User) {
        SensorsAnalytics.loginAnonymous(user.id)
        enqueueAppConfigWorker()
    }
}

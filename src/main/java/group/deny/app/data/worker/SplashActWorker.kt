/*
 * Background job that fetches the splash operation list, then either preloads the first item's
 * image through Glide or clears the cached splash entry when the list is empty. The request is
 * awaited synchronously, so the job succeeds or fails according to whether the Rx chain errored.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.elritix.data.ExchangeRepository
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator
import rx.RxErrorHandler
import com.tencent.mmkv.MMKV

/**
 * 启动页操作预下载
 */
class SplashActWorker(
    context: Context, parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = coroutineScope {
        val chapterStore = ServiceLocator.getChapterStore()
        val exchange = ExchangeRepository(ServiceLocator.store)
        // On the Completable from ignoreElement, blockingGet returns the error, or null when the
        // chain finished normally.
        val error = (
            chapterStore.coreStore.remoteDataSource.getAuthRepository().getActOperationList(17)
        )
            .compose(RxErrorHandler.singleTransformer())
            .map { it.toDomain() }
            .doOnSuccess {
                if (it.items.isNotEmpty()) {
                    // Only the first item's image is preloaded, and CacheCallback receives the
                    // repository and the whole mapped result.
                    Glide.with(applicationContext).load(it.items[0].image)
                        .listener(CacheCallback(exchange, it))
                        .preload()
                } else {
                    // 删除
                    val coreStore = exchange.coreStore
                    val systemLanguage = coreStore.cache.getSystemLanguage()
                    val balance = coreStore.balance
                    // The key is scoped by system language and balance, so each combination keeps
                    // its own entry.
                    val cacheKey = "$systemLanguage:act_splash:$balance"
                    if (coreStore.cache.getString(cacheKey, "").isNotBlank()) {
                        MMKV.defaultMMKV().remove(cacheKey)
                    }
                }
            }
            .ignoreElement()
            .blockingGet()
        // 同步等待请求结束，出错即失败
        if (error != null) {
            return@coroutineScope Result.failure()
        }
        Result.success()
    }
}

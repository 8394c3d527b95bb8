/*
 * Fetches the chapter shield list from the server for users whose level is above zero and hands it
 * to a UserDataHandler built on the account store. The call is blocked on, and Result.failure is
 * returned only when the chain ends in an error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.media3.exoplayer.newEmptyCollection
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.DispatchConsumer
import com.elritix.data.UserDataHandler
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator
import app.rxsupport.ApiErrorMapper
import app.comment.model.ActionWrapper

/**
 * 同步章节屏蔽元素
 */
class ShieldChapterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    val userLevel = ServiceLocator.getUserLevel()
    // A level of zero or below skips the sync and still reports success, so WorkManager does not
    // retry it.
    if (userLevel <= 0) {
      return@coroutineScope Result.success()
    }
    val repository = ServiceLocator.getAccountStore()
    val shieldList = repository.store.remote.api.getShieldList()
    // Makes sure the error mapper is initialised before the request is wrapped.
    ApiErrorMapper.lazyInstance
    val errorCallback = newEmptyCollection(shieldList, shieldList, "it")
    val handled = io.reactivex.internal.operators.single.e_2(
        shieldList,
        ActionWrapper(errorCallback, 7),
        1
    )
    // The handler runs on the success value before the chain completes, so a failed fetch never
    // reaches it.
    val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
        handled,
        DispatchConsumer(UserDataHandler(repository, 0), 15),
    )
    val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(saved)
    // A null result means the request completed without an error.
    if (completable.blockingGet() == null) {
      Result.success()
    } else {
      Result.failure()
    }
  }
}

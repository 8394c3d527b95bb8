/*
 * Uploads the user's reading preference ids from the "extra_prefers" input to the server and
 * blocks until the call finishes. The response is mapped through an ActionWrapper and passed
 * through the error step built by newEmptyCollectionFor and singleMapped. It is then reduced to a
 * completable whose blockingGet decides the result: null gives Result.success and any error gives
 * Result.failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.media3.exoplayer.newEmptyCollectionFor
import androidx.media3.exoplayer.singleMapped
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.preference2.PreferenceApi
import app.net.http.MapCallback
import com.elritix.data.preference.network.model.ReadPrefersModel
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator
import preference.PreferenceRemoteSource
import app.rxsupport.ApiErrorMapper
import prefs.PreferenceStore
import app.comment.model.ActionWrapper

/**
 * 保存用户喜好.
 */
class SaveUserPrefersWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    // A missing array becomes an empty one, so the request is still sent, with no ids.
    val prefers = inputData.getIntArray("extra_prefers") ?: IntArray(0)
    val preferenceRepository = ServiceLocator.getPreferenceRepository()
    val remote = (preferenceRepository.b as PreferenceStore).remote as PreferenceRemoteSource
    val request = ReadPrefersModel(prefers)
    val response = (remote.api as PreferenceApi).saveReadPrefers(request)
    val mapped = io.reactivex.internal.operators.single.SingleMap(
        response,
        ActionWrapper(MapCallback(19), 21),
    )
    // Makes sure the error mapper is initialised before the request is wrapped.
    ApiErrorMapper.lazyInstance
    val errorCallback = newEmptyCollectionFor(mapped, "it")
    val handled = singleMapped(mapped, ActionWrapper(errorCallback, 7), "compose(...)")
    // A null result means the request completed without an error.
    if (io.reactivex.internal.operators.completable.CompletableFromSingle(handled).blockingGet() == null) {
      Result.success()
    } else {
      Result.failure()
    }
  }
}

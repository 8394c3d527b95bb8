/*
 * Uploads the user's locally stored preference selection as a background WorkManager job. doWork
 * reads a JSON list from the default MMKV store under "prefers_list" and, when it holds items,
 * sends them with the current user id through the remote preference API. Only after a successful
 * upload does savePreferences overwrite that key with an empty JSON list, so the next run finds
 * nothing to send.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.preference2.PreferenceApi
import com.squareup.moshi.Types
import com.elritix.data.preference.network.model.PrefersItemModel
import com.elritix.data.preference.network.model.PrefersModel
import datasource.PreferenceDataSources
import domain.PrefersItem
import json.MoshiProvider
import kotlinx.coroutines.coroutineScope
import app.locator.ServiceLocator
import mapper.ResponseMapper
import preferencesource.PreferenceLocalSource
import preferencesource.PreferenceRemoteSource
import rx.RxErrorHandler
import com.tencent.mmkv.MMKV

class AsyncUserPreferenceWorker(
    appContext: Context,
    params: WorkerParameters,
) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val preferenceRepository = ServiceLocator.getPreferenceRepository()
        val userRepository = ServiceLocator.userRepository
        val sources = preferenceRepository.b as PreferenceDataSources
        val localSource = sources.local as PreferenceLocalSource
        // A missing key or null value falls back to an empty string, which takes the blank branch
        // and ends in success with no network call.
        val stored = MMKV.defaultMMKV().getString("prefers_list", "") ?: ""
        val models: List<PrefersItemModel> = if (stored.isBlank()) {
            emptyList()
        } else {
            val moshi = (localSource.moshiProvider as MoshiProvider).moshi
            val adapter = moshi.adapter<List<PrefersItemModel>>(
                Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
            )
            // Moshi returns null for a JSON null literal, which is treated here as an empty list.
            adapter.fromJson(stored) ?: emptyList()
        }
        val selected = models.map { PrefersItem(it.id, it.name) }
        if (selected.isNotEmpty()) {
            val userId = userRepository.local.session.userId()
            val remoteSource = sources.remote as PreferenceRemoteSource
            val request = PrefersModel(1, userId, selected.map { PrefersItemModel(it.id, it.name) })
            // blockingGet on the Completable returns the failure as a Throwable, or null when the
            // upload and the local clear both completed.
            val error = (remoteSource.api as PreferenceApi).uploadPrefers(request)
                .map(ResponseMapper::toMessage)
                .compose(RxErrorHandler.singleTransformer())
                .doOnSuccess { savePreferences(preferenceRepository.b as PreferenceDataSources) }
                .ignoreElement()
                .blockingGet()
            if (error != null) {
                // runAttemptCount starts at 0, so runs with counts 0, 1 and 2 retry and the run
                // with count 3 fails, four attempts in all.
                if (runAttemptCount >= 3) {
                    return@coroutineScope Result.failure()
                }
                return@coroutineScope Result.retry()
            }
        }
        Result.success()
    }

    // Clears the locally stored selection once it has been uploaded.
    private fun savePreferences(sources: PreferenceDataSources) {
        // Serialising this empty list writes "[]", which the next doWork parses to no items, so it
        // skips the upload.
        val list = emptyList<PrefersItem>()
        val localSource = sources.local as PreferenceLocalSource
        val postToastBeanList = list.map { PrefersItemModel(it.id, it.name) }
        val moshi = (localSource.moshiProvider as MoshiProvider).moshi
        val adapter = moshi.adapter<List<PrefersItemModel>>(
            Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
        )
        val json = adapter.toJson(postToastBeanList)
        MMKV.defaultMMKV().putString("prefers_list", json)
    }
}

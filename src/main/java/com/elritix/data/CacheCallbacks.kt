package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import io.reactivex.FlowableEmitter
import provider.MoshiProvider

/** The stream consumer that hands each value to a callback, under the name the repositories give it. */
typealias CallbackConsumer = app.email.CallbackConsumer

/**
 * Kind 0: the discover channels just fetched for [section] and [language] are saved with the time
 * under the keys DispatchConsumer reads, then emitted and the stream completed.
 */
class RepositoryCallback(
    val repository: RecommendRepository,
    val section: Int,
    val language: String,
    val emitter: FlowableEmitter<Any>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val model = value as DiscoverChannelListModel
        val cache = repository.coreStore.cache
        cache.saveTime(System.currentTimeMillis(), "discover_channel_time_${section}_$language")
        val json = DiscoverChannelListModelJsonAdapter((cache.app as MoshiProvider).moshi()).toJson(model)
        cache.putString("discover_channel_list_${section}_$language", json)
        emitter.onNext(model)
        emitter.onComplete()
        return Unit
    }
}

/**
 * Kind 2: a failed refresh of the motion menus falls back to the cached [cached] menus when there
 * are any (emitted, then the stream completes); with none the error reaches the stream.
 */
class EmitterCallback(val cached: Any?, val emitter: FlowableEmitter<Any>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val menus = cached as List<*>?
        if (!menus.isNullOrEmpty()) {
            emitter.onNext(menus)
            emitter.onComplete()
        } else {
            emitter.onError(value as Throwable)
        }
        return Unit
    }
}

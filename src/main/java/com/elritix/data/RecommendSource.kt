package com.elritix.data

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * The home store's source: the recommend blocks of section [categoryId] that the store's
 * repository fetches, emitted once. [isRefresh] (a pull to refresh) asks the server the same way.
 */
class RecommendSource(
    private val repository: RecommendRepository,
    private val isRefresh: Boolean,
    private val categoryId: Int,
) : FlowableOnSubscribe<Any> {

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        emitter.onNext(repository.coreStore.repository.api.getStoreRecommend(categoryId).blockingGet())
        emitter.onComplete()
    }
}

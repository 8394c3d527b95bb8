package com.elritix.data

import java.util.concurrent.TimeUnit

import app.rxsupport.ApiErrorMapper

/**
 * Store recommendation repository.
 */
class RecommendRepository(
    val coreStore: CoreStore
) {
    /** The store's sources, as the book-click worker reaches the event report through them. */
    val sources: CoreStore get() = coreStore
    /**
     * Loads one page of store recommendations.
     *
     * @param type recommendation type
     * @param page page number
     */
    fun loadRecommend(type: Int, page: Int): io.reactivex.internal.operators.single.SingleMap<Any, Any> {
        // Page size is always 10, and page is passed through unchanged.
        val request = coreStore.repository.api.getStoreRecommend(type, 10, page)
        val errorMapper = ApiErrorMapper.lazyMapper
        val mapped = androidx.media3.exoplayer.newEmptyCollection(request, request, "it")
        val resumeFunction = FunctionAdapter(mapped, 7)
        val single = io.reactivex.internal.operators.single.e_2(request, resumeFunction, 1)
        val mapper = ModelMapper2(5)
        val mapConsumer = DispatchConsumer(mapper, 6)
        return io.reactivex.internal.operators.single.SingleMap(single, mapConsumer)
    }

    /**
     * Cached data stays fresh for 5 minutes, which is 300,000 ms, measured from the time saved
     * with it.
     */
    val cacheDuration = TimeUnit.MINUTES.toMillis(5)

    /**
     * Zero milliseconds.
     */
    val minInterval = TimeUnit.SECONDS.toMillis(0)

    /** The session store, under the name the home and channel page requests read it by. */
    val store: CoreStore get() = coreStore
}

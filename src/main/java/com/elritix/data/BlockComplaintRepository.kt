package com.elritix.data

import app.rxsupport.ApiErrorMapper
import java.util.concurrent.TimeUnit

/**
 * Each request maps its result first. Error conversion comes last, so mapping failures are
 * converted too.
 */
class BlockComplaintRepository(val coreStore: CoreStore, variant: Int) {

    init {
        // Only variant 1 does any work here, and it computes six hours in milliseconds
        // (21,600,000).
        when (variant) {
            1 -> TimeUnit.HOURS.toMillis(6L)
        }
    }

    fun blockUser(blockUserId: String): reactive.AsyncSingle<*> {
        val remote = coreStore.remote
        // The id is sent as the given string. It is not checked or converted first.
        val response = remote.api.blockUser(blockUserId)
        val mapper = ResultMapper(24)
        val mapFunction = MapperWrapper(mapper, 21)
        val mapped = io.reactivex.internal.operators.single.e_2(response, mapFunction, 2)
        ApiErrorMapper.lazyMapper
        val errorFunction = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
        return androidx.media3.exoplayer.singleMapped(mapped, FunctionAdapter(errorFunction, 7), "compose(...)")
    }

    fun complainChapter(bookId: Int, chapterId: Int): reactive.AsyncSingle<*> {
        val response = coreStore.remote.api.complainChapter(bookId, chapterId)
        val mapper = ResultMapper(23)
        val mapFunction = MapperWrapper(mapper, 20)
        val mapped = io.reactivex.internal.operators.single.e_2(response, mapFunction, 2)
        ApiErrorMapper.lazyMapper
        val errorFunction = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
        return androidx.media3.exoplayer.singleMapped(mapped, FunctionAdapter(errorFunction, 7), "compose(...)")
    }
}

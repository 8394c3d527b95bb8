package com.elritix.data

import app.rxsupport.ApiErrorMapper
import java.util.concurrent.TimeUnit

/**
 * Each request maps its result first. Error conversion comes last, so mapping failures are
 * converted too.
 */
class BlockComplaintRepository(val coreStore: CoreStore, variant: Int) {
    /** The store, as the recommend cache step reads it. */
    val dataSource: CoreStore get() = coreStore

    init {
        // Only variant 1 does any work here, and it computes six hours in milliseconds
        // (21,600,000).
        when (variant) {
            1 -> TimeUnit.HOURS.toMillis(6L)
        }
    }

    fun blockUser(blockUserId: String): io.reactivex.Single<*> {
        val remote = coreStore.remote
        // The id is sent as the given string. It is not checked or converted first.
        val response = remote.api.blockUser(blockUserId)
        val mapper = ResultMapper(24)
        val mapFunction = MapperWrapper(mapper, 21)
        val mapped = io.reactivex.internal.operators.single.SingleMap(response, mapFunction)
        ApiErrorMapper.lazyMapper
        val errorFunction = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
        return androidx.media3.exoplayer.singleMapped(mapped, FunctionAdapter(errorFunction, 7), "compose(...)")
    }

    fun complainChapter(bookId: Int, chapterId: Int): io.reactivex.Single<*> {
        val response = coreStore.remote.api.complainChapter(bookId, chapterId)
        val mapper = ResultMapper(23)
        val mapFunction = MapperWrapper(mapper, 20)
        val mapped = io.reactivex.internal.operators.single.SingleMap(response, mapFunction)
        ApiErrorMapper.lazyMapper
        val errorFunction = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
        return androidx.media3.exoplayer.singleMapped(mapped, FunctionAdapter(errorFunction, 7), "compose(...)")
    }

    /**
     * The ranking page's tabs for the session's section, each a group of rankings: a tab's sort is
     * its type and group id, a ranking's code its type.
     */
    fun rankingTabs(): List<com.elritix.domain.model.RankingTab> {
        val model = coreStore.repository.api.getBookRank2List(coreStore.cache.getSection()).blockingGet()
        return model.list.map { tab ->
            com.elritix.domain.model.RankingTab(
                tab.icon, tab.icon,
                tab.selects.map { com.elritix.domain.model.RankingSelect(0, it.id, it.title, "", "", it.code) },
                tab.sort, tab.title, tab.sort, tab.title
            )
        }
    }

    /** Every ranking of every tab (what the ranking page's tab list shows). */
    fun rankingSelect(): List<com.elritix.domain.model.RankingSelect> = rankingTabs().flatMap { it.rankingSelectList }

    /** One page of a ranking's books, for the session's section. */
    fun getRankingBookList(rankId: String, limit: Int, page: Int): io.reactivex.Single<app.model.RankingBookList> =
        coreStore.repository.api.getRankingBookList(null, rankId, coreStore.cache.getSection(), limit, page)
            .map { ModelMapper(18).invoke(it) as app.model.RankingBookList }
}

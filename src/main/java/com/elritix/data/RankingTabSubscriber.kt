/*
 * Adapts one target object to RxJava's consumer, function, predicate and FlowableOnSubscribe
 * roles, with an integer kind choosing the cast for accept and apply. As a FlowableOnSubscribe it
 * serves the ranking tabs. It first emits the tab list cached in preferences, and stops there if
 * that cache was written today within the last ten minutes. Otherwise it requests the tabs for the
 * current section and passes success and failure to handlers wrapped in further instances of this
 * class.
 */
package com.elritix.data

import androidx.compose.runtime.s1_2
import androidx.compose.runtime.MultiLambda
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate
import model.BookListPage
import app.model.EndPageBook
import app.model.NewGenreList
import app.model.PaymentResult
import app.model.RankingBookList
import app.model.RankingTabList
import app.model.RecommendGroup
import app.model.StoreRecommend
import app.model.UpdateBookList
import io.reactivex.SingleSource
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import app.rxsupport.KeyedFlowCache
import app.book.storage.BookCacheStore
import util.TimeUtils
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions

/**
 * Only accept and apply read kind. test always needs a ModelMapper target that returns a Boolean,
 * and subscribe always needs a BlockComplaintRepository target.
 */
class RankingTabSubscriber(val target: Any, val kind: Int) : ValueConsumer, ValueFunction, FlowableOnSubscribe<Any>, Predicate<Any> {


    /**
     * Kinds 5, 16 and 26 share one handler type, and kinds 6, 9 and 17 share another. Any kind not
     * listed is cast to CacheSaveAction, so a mismatched target throws ClassCastException.
     */
    override fun accept(t: Any?) {
        when (kind) {
            5 -> (target as s1_2).invoke(t)
            6 -> (target as MultiLambda).invoke(t)
            8 -> (target as androidx.compose.runtime.RecommendStep).invoke(t)
            9 -> (target as MultiLambda).invoke(t)
            16 -> (target as s1_2).invoke(t)
            17 -> (target as MultiLambda).invoke(t)
            20 -> (target as BookListMapper).invoke(t)
            26 -> (target as s1_2).invoke(t)
            27 -> (target as ErrorEmitter).invoke(t)
            else -> (target as CacheSaveAction).invoke(t)
        }
    }

    /**
     * Casts the mapper's result to the type for the kind. Kinds 21, 23 and 24 use ModelMapper2, as
     * does every unlisted kind, which must return an UpdateBookList.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            1 -> (target as ModelMapper).invoke(t) as PaymentResult
            2 -> (target as ModelMapper).invoke(t) as RankingBookList
            4 -> (target as ModelMapper).invoke(t) as RankingTabList
            7 -> (target as ModelMapper).invoke(t) as RecommendGroup
            10 -> (target as ModelMapper).invoke(t) as NewGenreList
            11 -> (target as ModelMapper).invoke(t) as RecommendGroup
            13 -> (target as ModelMapper).invoke(t) as StoreRecommend
            14 -> (target as ModelMapper).invoke(t) as EndPageBookModel
            15 -> (target as ModelMapper).invoke(t) as EndPageBook
            18 -> (target as ModelMapper).invoke(t) as List<*>
            19 -> (target as BookListMapper).invoke(t) as SingleSource<*>
            21 -> (target as ModelMapper2).invoke(t) as BookListPage
            22 -> (target as ModelMapper).invoke(t) as List<*>
            23 -> (target as ModelMapper2).invoke(t) as BookListPage
            24 -> (target as ModelMapper2).invoke(t) as List<*>
            25 -> (target as ModelMapper).invoke(t) as List<*>
            else -> (target as ModelMapper2).invoke(t) as UpdateBookList
        }
    }

    /**
     * Whatever the mapper returns must be a Boolean; any other value throws on the cast.
     */
    override fun test(t: Any): Boolean {
        return (target as ModelMapper).invoke(t) as Boolean
    }

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val repository = this.target as BlockComplaintRepository

        val section = repository.coreStore.cache.getSection()
        val cache = repository.coreStore.cache
        val systemLanguage = cache.getSystemLanguage()
        // The cache key is built from the system language, a fixed tag and the section, so each
        // language and section pair keeps its own tabs.
        val item = "$systemLanguage:rank_tab2:$section"
        val json = cache.getString(item, "")

        // With nothing stored, the time is 0 and the list is empty, so the freshness check below
        // always fails and the server is asked.
        val (time, cachedData) = if (json.isBlank()) {
            0L to RankingTabListModel()
        } else {
            // item already begins with the language, so the time key carries the language prefix
            // twice.
            val savedTime = cache.getLong("$systemLanguage:$item:time")
            // Stored JSON that decodes to null is treated like an empty cache.
            val decodedData = RankingTabListModelJsonAdapter((cache.delegate as BookCacheStore).moshi)
                .fromJson(json)
                ?: RankingTabListModel()
            savedTime to decodedData
        }


        // Cached tabs go out before any network call, so the screen can show them at once; an
        // empty cached list is not emitted.
        if (cachedData.list.isNotEmpty()) {
            emitter.onNext(cachedData)
        }

        // The cache counts as fresh for ten minutes, within the current day.
        val maxAge = TimeUnit.MINUTES.toMillis(10L)
        // Example: tabs saved today at 10:00 and read at 10:08 give 10:00 plus 10 minutes = 10:10,
        // which is at or after 10:08, so the flow completes without a request. At 10:11, or with a
        // save from yesterday, the request runs.
        if (TimeUtils.isToday(time) && time + maxAge >= System.currentTimeMillis() && cachedData.list.isNotEmpty()) {
            emitter.onComplete()
            return
        }

        // Requests fresh tabs from the server.
        val response = repository.coreStore.repository.api.getBookRank2List(section)
        KeyedFlowCache.lazyValue
        val transformer = androidx.media3.exoplayer.newEmptyCollection(response, response, "it")
        val composed = io.reactivex.internal.operators.single.e_2(response, FunctionAdapter(transformer, 7), 1)
        // The fresh response is passed to the s1_2 handler with repository, section and emitter.
        // Failures go to the MultiLambda handler together with the cached data.
        val received = io.reactivex.internal.operators.single.SingleDoOnSuccess(composed, RankingTabSubscriber(s1_2(repository, section, emitter, 3), 5))
        // A failed request goes to its handler along with the cached tabs that were already
        // emitted.
        val handled = io.reactivex.internal.operators.single.SingleDoOnError(received, RankingTabSubscriber(MultiLambda(27, cachedData, emitter), 6))
        val completion = io.reactivex.internal.operators.completable.CompletableFromSingle(handled)
        // alwaysTrue turns any error still left after the handlers into plain completion, so the
        // subscribe here never receives one. Giving the subscription to the emitter means
        // cancelling the Flowable also disposes the request.
        emitter.setDisposable(io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completion, Functions.alwaysTrue()).subscribe())
    }
}

/*
 * Routes RxJava callbacks to typed helpers chosen by an integer kind, and builds Flowables that
 * serve cached data first and then refresh it from the network. accept hands a value to a
 * consumer-style target. apply hands it to a mapper and casts the result to the type expected for
 * that kind. subscribe reads cached JSON, emits it, and then either completes or starts a network
 * refresh. That refresh's success and error hooks are themselves DispatchConsumer instances of
 * other kinds, so the kind given at construction must match the class of target or the cast throws
 * ClassCastException.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.domain.model.ActOperation

import domain.BookListPage
import domain.MappedEntry
import domain.MappedInfo
import domain.MappedItem
import domain.MappedPage
import domain.MappedRecord
import domain.MappedResult
import domain.MappedSummary
import functions.ValueConsumer
import functions.ValueFunction
import provider.MoshiProvider
import io.reactivex.FlowableOnSubscribe
import io.reactivex.FlowableEmitter
import app.rxsupport.ApiErrorMapper
import util.TimeUtils
import com.squareup.moshi.Types
import io.reactivex.internal.functions.Functions

/**
 * Holds one fixed target and a kind code, and each of the three interface methods reads kind to
 * decide how target is cast and called.
 */
class DispatchConsumer(
    val target: Any,
    val kind: Int,
) : ValueConsumer, ValueFunction, FlowableOnSubscribe<Any> {
    override fun accept(t: Any) {
        // Kinds 0 and 27 expect a DispatchFunction, 1 a RepositoryCallback, and 12, 14, 15 and 23
        // a ResultFunction. Kind 2, and every kind not listed (such as 28 below), expects an
        // EmitterCallback.
        when (kind) {
            0 -> (target as DispatchFunction).invoke(t)

            1 -> (target as RepositoryCallback).invoke(t)

            2 -> (target as EmitterCallback).invoke(t)

            12 -> (target as ResultFunction).invoke(t)

            14 -> (target as ResultFunction).invoke(t)

            15 -> (target as ResultFunction).invoke(t)

            23 -> (target as ResultFunction).invoke(t)

            27 -> (target as DispatchFunction).invoke(t)

            else -> (target as EmitterCallback).invoke(t)
        }
    }

    override fun apply(t: Any): Any {
        // The cast after each invoke checks the mapper's output against the type that kind
        // promises. Kind 6, built by RecommendRepository.loadRecommend with ModelMapper2, must
        // yield StoreRecommend, and any unlisted kind must yield MappedResult.
        return when (kind) {
            3 -> (target as ModelMapper).invoke(t) as BookListPage

            5 -> (target as ModelMapper).invoke(t) as MappedRecord

            6 -> (target as ModelMapper2).invoke(t) as app.model.StoreRecommend

            7 -> (target as ModelMapper).invoke(t) as MappedPage

            8 -> (target as ModelMapper).invoke(t) as MappedItem

            9 -> (target as ModelMapper).invoke(t) as ActOperation

            10 -> (target as ModelMapper).invoke(t) as MappedEntry

            11 -> (target as ModelMapper).invoke(t) as List<*>

            13 -> (target as ModelMapper).invoke(t) as MappedInfo

            16 -> (target as ModelMapper).invoke(t) as MappedSummary

            17 -> (target as ModelMapper2).invoke(t) as List<*>

            19 -> (target as ModelMapper).invoke(t) as List<*>

            20 -> (target as ModelMapper).invoke(t) as MappedPage

            21 -> (target as ModelMapper).invoke(t) as MappedPage

            22 -> (target as ModelMapper).invoke(t) as List<*>

            24 -> (target as ModelMapper).invoke(t) as MappedPage

            25 -> (target as ModelMapper).invoke(t) as MappedPage

            26 -> (target as ModelMapper).invoke(t) as MappedSummary

            else -> (target as ModelMapper).invoke(t) as MappedResult
        }
    }

    // Emits the cached value first and refreshes it from the network once the cache is stale or missing.
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        when (kind) {
            // Kind 4 serves the discover channel list. Channel section and language are both part
            // of the cache key, so each pair is cached separately.
            4 -> {
                val repository = target as RecommendRepository
                val section = repository.coreStore.cache.channelSection()
                val coreStore = repository.coreStore
                val language = coreStore.cache.language()
                val cache = coreStore.cache
                val json = cache.getString("discover_channel_list_${section}_$language", "")
                // A blank entry means nothing was cached, so time 0 and a null model force the
                // network branch below.
                val pair = if (json.isBlank()) {
                    Pair(0L, null)
                } else {
                    val model = DiscoverChannelListModelJsonAdapter((cache.app as MoshiProvider).moshi())
                        .fromJson(json)
                    Pair(cache.getLong("discover_channel_time_${section}_$language"), model)
                }
                val (time, model) = pair
                if (model != null) {
                    // The cached model is emitted before the freshness check, so subscribers get
                    // it at once even when a refresh follows.
                    emitter.onNext(model)
                }
                val cacheDuration = repository.cacheDuration
                // Fresh means saved today and no older than cacheDuration. With
                // RecommendRepository's five minutes, a value saved at 10:00 completes here at
                // 10:04 but is refreshed at 10:06.
                if (TimeUtils.isToday(time) && time + cacheDuration >= System.currentTimeMillis() && model != null) {
                    emitter.onComplete()
                } else {
                    val request = coreStore.repository.api.getDiscoverChannelList(section)
                    val errorMapper = ApiErrorMapper.lazyMapper
                    val mapped = androidx.media3.exoplayer.newEmptyCollection(request, request, "it")
                    val resumeFunction = FunctionAdapter(mapped, 7)
                    val single = io.reactivex.internal.operators.single.e_2(request, resumeFunction, 1)
                    val saveCallback = RepositoryCallback(repository, section, language, emitter, 0)
                    val saveConsumer = CallbackConsumer(saveCallback, 29)
                    val afterSave = io.reactivex.internal.operators.single.SingleDoOnSuccess(single, saveConsumer)
                    // On failure, DispatchFunction kind 0 emits the cached model again and
                    // completes if its list has entries; otherwise it passes the error to the
                    // emitter.
                    val errorFunction = DispatchFunction(0, model, emitter)
                    val errorConsumer = DispatchConsumer(errorFunction, 0)
                    val afterError = io.reactivex.internal.operators.single.SingleDoOnError(afterSave, errorConsumer)
                    val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(afterError)
                    // Errors are dropped here because the hooks above already report them through
                    // the emitter. setDisposable ties the request's subscription to the Flowable,
                    // so cancelling downstream disposes it.
                    emitter.setDisposable(io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable, Functions.alwaysTrue()).subscribe())
                }
            }

            else -> {
                // Every other kind serves the motion menu list for the current user and language.
                // The key joins user id and language with no separator.
                val repository = target as UserRepository
                val coreStore = repository.coreStore
                val cache = coreStore.cache
                val userId = coreStore.currentUserId().toString()
                val language = repository.coreStore.cache.language()
                val json = cache.getString("motion_menu_$userId$language", "")
                val pair = if (json.isBlank()) {
                    Pair(0L, null)
                } else {
                    val moshi = (cache.app as MoshiProvider).moshi()
                    val type = Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
                    val menus = moshi.adapter<List<MotionMenuModel>>(type).fromJson(json)
                    Pair(cache.getLong("motion_menu_time_$userId$language"), menus)
                }
                val (time, menus) = pair
                // An empty cached list is not emitted here; the fresh path below emits an empty
                // list instead, so a fresh empty cache still yields one value before completing.
                if (!menus.isNullOrEmpty()) {
                    emitter.onNext(menus)
                }
                val cacheDuration = repository.cacheDuration
                if (TimeUtils.isToday(time) && time + cacheDuration >= System.currentTimeMillis() && menus != null) {
                    if (menus.isEmpty()) {
                        emitter.onNext(emptyList<MotionMenuModel>())
                    }
                    emitter.onComplete()
                } else {
                    val request = coreStore.repository.api.getMotionMenus()
                    val errorMapper = ApiErrorMapper.lazyMapper
                    val mapped = androidx.media3.exoplayer.newEmptyCollection(request, request, "it")
                    val resumeFunction = FunctionAdapter(mapped, 7)
                    val single = io.reactivex.internal.operators.single.e_2(request, resumeFunction, 1)
                    // On success, DispatchFunction kind 1 stores the list and its timestamp under
                    // the same keys read above, then emits and completes. Kind 27 routes accept to
                    // it.
                    val saveFunction = DispatchFunction(1, repository, emitter)
                    val saveConsumer = DispatchConsumer(saveFunction, 27)
                    val afterSave = io.reactivex.internal.operators.single.SingleDoOnSuccess(single, saveConsumer)
                    val fallbackCallback = EmitterCallback(menus, emitter, 2)
                    // Kind 28 is not listed in accept, so it falls to the EmitterCallback branch.
                    val fallbackConsumer = DispatchConsumer(fallbackCallback, 28)
                    val afterError = io.reactivex.internal.operators.single.SingleDoOnError(afterSave, fallbackConsumer)
                    val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(afterError)
                    emitter.setDisposable(io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable, Functions.alwaysTrue()).subscribe())
                }
            }
        }
    }
}

/*
 * Reports an exposure only after an item has stayed visible for 1000 ms. Visibility starts a
 * timer, and leaving view before it fires disposes it. Each category checks an exposed-id set
 * first and uses a timer map to stop duplicate timers for the same id. Every timer is also held in
 * disposables, so clearing that cancels all pending reports. Each firing callback receives this
 * view model.
 */
package com.alvozo.app.ui.home

import androidx.compose.runtime.RecommendStep
import androidx.compose.runtime.w1_2
import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.ReaderGroupHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions

class HomeExposureViewModel : ViewModel() {


    /**
     * The exposed-id sets hold ids whose exposure counts as done; a later visibility change for
     * them returns at once.
     */
    val exposedItemIds = HashSet<String>()
    val exposedRecommendIds = HashSet<String>()
    val exposedBannerIds = HashSet<String>()
    @JvmField
    val trackedIds = HashSet<String>()

    /**
     * The timer maps hold each id's pending 1 s timer; an entry blocks a second timer for that id
     * until the item leaves view.
     */
    val itemTimers = HashMap<String, Disposable>()
    val recommendTimers = HashMap<String, Disposable>()
    val bannerTimers = HashMap<String, Disposable>()
    @JvmField
    val pageTimers = HashMap<String, Disposable>()

    val disposables = CompositeDisposable()

    /** The recommend ids reported and those still waiting, under the names the recommend step reads. */
    val shownIds: HashSet<String> get() = exposedRecommendIds
    val pendingIds: HashMap<String, Disposable> get() = recommendTimers

    /**
     * Only item and recommend state is reset. Banner sets and maps, trackedIds and pageTimers
     * stay, though disposing everything also cancels pending banner timers.
     */
    public override fun onCleared() {
        disposables.clear()
        exposedItemIds.clear()
        itemTimers.clear()
        recommendTimers.clear()
        exposedRecommendIds.clear()
    }

    fun trackBannerExposure(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        visible: Boolean,
        eventId: String,
        groupId: String
    ) {
        if (exposedBannerIds.contains(bannerId)) return

        if (visible) {
            if (bannerTimers[bannerId] != null) return

            // The timer emits once after 1000 ms, and the callback runs as doOnEach's onNext.
            // Visible at 0 ms and gone at 600 ms means the timer is disposed and nothing is
            // reported.
            val timer = io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS)
            val callback = DelegatingCallback(
                com.moloco.sdk.acm.http.a(bannerType, bannerId, bannerPosition, eventId, groupId, this, 1),
                28
            )
            val disposable: Disposable = ObservableDoOnEach(
                timer,
                callback,
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()

            bannerTimers[bannerId] = disposable
            disposables.add(disposable)
        } else {
            // CompositeDisposable.remove also disposes the timer, so an early exit cancels the
            // report.
            bannerTimers.remove(bannerId)?.let { disposables.remove(it) }
        }
    }



    fun trackExposure(
        isVisible: Boolean,
        page: String,
        sensorData: ItemSensorData) {
        val bookId = sensorData.bookId

        if (exposedItemIds.contains(bookId)) return  // 已曝光过，略过

        if (isVisible) {
            if (itemTimers[bookId] != null) return  // 已开始计时，防止重复订阅

            val timer = io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS)
            // Kind 29 has no branch of its own in DelegatingCallback.accept, so it reaches w1_2
            // through the else case.
            val callback = DelegatingCallback(w1_2(1, sensorData, page, bookId, this), 29)
            val disposable: Disposable = ObservableDoOnEach(
                timer,
                callback,
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()

            itemTimers[bookId] = disposable
            disposables.add(disposable)
        } else {
            itemTimers.remove(bookId)?.let { disposables.remove(it) }
        }
    }


    /** [trackRecommendExposure] under the name the store pages' visibility callbacks call. */
    fun reportRecommendExposure(position: Int, recommendId: String, page: String, isVisible: Boolean) =
        trackRecommendExposure(position, recommendId, page, isVisible)

    fun trackRecommendExposure(position: Int, recommendId: String, page: String,isVisible: Boolean) {
        if (exposedRecommendIds.contains(recommendId)) return

        if (isVisible) {
            if (recommendTimers[recommendId] != null) return

            val timer = io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS)
            val callback = HomeCallbackAdapter(RecommendStep(recommendId, page, position, this, 2), 0)
            val disposable: Disposable = ObservableDoOnEach(
                timer,
                callback,
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()

            recommendTimers[recommendId] = disposable
            disposables.add(disposable)
        }else {
            recommendTimers.remove(recommendId)?.let {
                disposables.remove(it)
            }
        }
    }

    /**
     * Unlike trackExposure, this skips the exposed-id check, and it shares itemTimers with
     * trackExposure, so a timer from either blocks the other for the same bookId.
     */
    fun trackBookExposure(bookId: String, tag: String, isVisible: Boolean){
        if (isVisible) {
            if (itemTimers[bookId] != null) return

            val timer = io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS)
            val callback = DelegatingCallback(ReaderGroupHandler(bookId, 3, tag, this), 27)
            val disposable: Disposable = ObservableDoOnEach(
                timer,
                callback,
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
            itemTimers[bookId] = disposable
            disposables.add(disposable)
        }else {
            itemTimers.remove(bookId)?.let { disposables.remove(it) }
        }
    }

    /**
     * A row of the message list came into view: its id is noted once (trackedIds); the exposure
     * report itself goes to analytics, which records nothing here.
     */
    fun addWithParam(objectId: String, param: String) {
        trackedIds.add(objectId)
    }

    /** Makes this view model for the screens that ask for it by factory. */
    companion object {
        /** [trackExposure] on [viewModel], in the form the search hints' list calls it. */
        @JvmStatic
        fun trackExposure(viewModel: HomeExposureViewModel, isVisible: Boolean, page: String, sensorData: ItemSensorData) =
            viewModel.trackExposure(isVisible, page, sensorData)

        /** [trackExposure] in the static form the ranking and more pages' visibility callbacks call. */
        @JvmStatic
        fun reportBookExposure(viewModel: HomeExposureViewModel, isVisible: Boolean, page: String, sensorData: ItemSensorData) =
            viewModel.trackExposure(isVisible, page, sensorData)
    }

    /**
     * Every create call returns a new HomeExposureViewModel, whatever modelClass asks for.
     */
    class Factory : androidx.lifecycle.ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeExposureViewModel() as T
    }
}

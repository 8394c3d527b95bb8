package com.alvozo.app.ui.message

import androidx.lifecycle.ViewModel
import com.alvozo.app.ui.history.HistoryDispatcher
import com.alvozo.app.ui.home.HomeCallbacks
import com.elritix.data.DispatchConsumer
import com.elritix.data.ModelMapper
import com.elritix.data.UserRepository
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.FunctionAdapter
import app.net.mime.LoadResult
import state.Loading
import android.view.View
import app.model.DLMessage
import app.model.DLMessageData
import com.elritix.data.ModelMapper2
import io.reactivex.Single
import rx.RxErrorHandler

/**
 * init calls loadMessages(true), so creating the view model emits Loading and starts the first
 * request.
 */
class NotificationViewModel(repository: UserRepository, val messageType: Int) : ViewModel() {
    val repository: UserRepository = repository
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val stateSubject = androidx.media3.exoplayer.newSubject<LoadResult<*>>("create(...)")
    val resultSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val errorSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val extraSubject = androidx.media3.exoplayer.newSubject<UnreadCounts>("create(...)")
    val unReadResetSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val unReadCountSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    /**
     * Starts at 0 without an emission; the first non-zero assignment publishes.
     */
    var unReadCount: Int by UnReadCountObserver<Int>(this)

    /** Where the next page starts: the count of messages the list has been given so far. */
    val pager = Pager()

    class Pager {
        var offset = 0
        fun reset() {
            offset = 0
        }
    }

    init {
        loadMessages(true)
    }

    public override fun onCleared() {
        disposables.clear()
    }

    /**
     * All ids in arr go out in one batch request; the result handler receives this view model and
     * the same arr.
     */
    fun markRead(arr: IntArray) {
        val remote = repository.coreStore.repository
        val call = remote.api.batchReadSiteMessages(DLBatchMessageModel(arr))
        // Once the server has them read, the list is fetched again, so the rows and the unread
        // counts show the server's state.
        val subscribe = call.compose(RxErrorHandler.singleTransformer())
            .subscribe({ loadMessages(false) }, { errorSubject.onNext(it) })
        disposables.add(subscribe)
    }

    /**
     * Only loading=true emits Loading before the request; refresh callers pass false and show
     * their own indicator.
     */
    fun loadMessages(loading: Boolean) {
        if (loading) stateSubject.onNext(
            LoadResult(
                Loading,
                null
            )
        )
        pager.reset()
        val b = siteMessages(0).doOnSuccess { extraSubject.onNext(UnreadCounts.of(it, messageType)) }
        val toResult = NotificationViewModelCallback(this, 0)
        val mapFunction = HistoryDispatcher(toResult, 23)
        val mapped = io.reactivex.internal.operators.single.SingleMap(b, mapFunction)
        val onErrorReturn = HomeCallbacks(10)
        // The state consumer subscribes to this wrapped source, so a failed request reaches it
        // through onErrorReturn rather than as an error.
        val withFallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, onErrorReturn, null)
        val onState = NotificationViewModelCallback(this, 3)
        val consumer = HistoryDispatcher(onState, 24)
        val subscribe = io.reactivex.internal.operators.single.SingleDoOnSuccess(withFallback, consumer).subscribe()
        disposables.add(subscribe)
    }


    /** One page of this type's messages from the server, from [offset]. */
    fun siteMessages(offset: Int): Single<DLMessageData> =
        repository.coreStore.repository.api.getSiteMessageList(messageType, offset, PAGE_SIZE)
            .compose(RxErrorHandler.singleTransformer())
            .map { ModelMapper2(26).invoke(it) as DLMessageData }
            .doOnSuccess { pager.offset = offset + it.list.size }

    /** The next page: its result (a LoadResult, as NotificationViewModelCallback kinds 4 and 5 give it) goes to resultSubject. */
    fun loadMore() {
        disposables.add(
            siteMessages(pager.offset).subscribe(
                { NotificationViewModelCallback(this, 4).invoke(it) },
                { NotificationViewModelCallback(this, 5).invoke(it) })
        )
    }

    /** Pull to refresh, the error page's retry and the end of the list load the list again from its top. */
    fun retry() = loadMessages(false)

    /** Marks one message read on the server, unless it is read already (readStatus 1). */
    fun updateReadStatus(item: DLMessage) {
        if (item.readStatus != 1) markRead(intArrayOf(item.id))
    }

    /** Marks every message of this list's type read on the server, then loads the list again. */
    fun setAllNotiReadStatus() {
        disposables.add(
            repository.coreStore.repository.api.readAllSiteMessages(messageType)
                .compose(RxErrorHandler.singleTransformer())
                .subscribe({ loadMessages(false) }, { errorSubject.onNext(it) })
        )
    }

    /** A message row's follow action: follows the message's author (its dataId); resultSubject says whether it went through. */
    fun follow(item: DLMessage, action: View) {
        disposables.add(
            repository.coreStore.repository.api.followAuthor(item.dataId, 1)
                .compose(RxErrorHandler.singleTransformer())
                .subscribe({ resultSubject.onNext(true) }, { resultSubject.onNext(false) })
        )
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

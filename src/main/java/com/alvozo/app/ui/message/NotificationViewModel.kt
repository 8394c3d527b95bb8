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

/**
 * init calls loadMessages(true), so creating the view model emits Loading and starts the first
 * request.
 */
class NotificationViewModel(repository: UserRepository, val messageType: Int) : ViewModel() {
    val repository: UserRepository = repository
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val stateSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val resultSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val errorSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val extraSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val unReadResetSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val unReadCountSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    /**
     * Starts at 0 without an emission; the first non-zero assignment publishes.
     */
    var unReadCount: Int by UnReadCountObserver<Int>(this)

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
        val remote = repository.sources.remote
        val call = remote.api.markMessagesRead(DLBatchMessageModel(arr))
        val responseHandler = androidx.media3.exoplayer.newEmptyCollection(call, call, "it")
        val checkResponse = FunctionAdapter(responseHandler, 7)
        val checked = io.reactivex.internal.operators.single.e_2(call, checkResponse, 1)
        val mapper = ModelMapper(16)
        val mapFunction = DispatchConsumer(mapper, 20)
        val mapped = io.reactivex.internal.operators.single.e_2(checked, mapFunction, 2)
        val onResult = androidx.compose.runtime.MultiLambda(20, this, arr)
        val consumer = HistoryDispatcher(onResult, 19)
        val subscribe = io.reactivex.internal.operators.single.d(mapped, consumer, 1).subscribe()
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
        val b = repository.getMessages(messageType, 0)
        val toResult = NotificationViewModelCallback(this, 0)
        val mapFunction = HistoryDispatcher(toResult, 23)
        val mapped = io.reactivex.internal.operators.single.e_2(b, mapFunction, 2)
        val onErrorReturn = HomeCallbacks(10)
        // The state consumer subscribes to this wrapped source, so a failed request reaches it
        // through onErrorReturn rather than as an error.
        val withFallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, onErrorReturn, null)
        val onState = NotificationViewModelCallback(this, 3)
        val consumer = HistoryDispatcher(onState, 24)
        val subscribe = io.reactivex.internal.operators.single.d(withFallback, consumer, 1).subscribe()
        disposables.add(subscribe)
    }

}

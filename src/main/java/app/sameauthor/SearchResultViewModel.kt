/*
 * Starts one search page request when it is created and publishes the outcome through a
 * BehaviorSubject, so late subscribers still get the latest Resource. loadSearchResults builds a
 * Single chain from the remote source through mapping stages and an error-recovery stage. At the
 * end, it hands the value to ActionDispatcher kind 0, which pushes it into resultSubject. The
 * subscription is held in disposables until onCleared.
 */
package app.sameauthor

import com.elritix.data.CallbackAdapter

import androidx.lifecycle.ViewModel

import com.google.common.reflect.x_2

import datasource.SearchDataSource

import fallbacks.FallbackGroup

import handlers.HandlerGroup

import io.reactivex.internal.operators.single.SingleOnErrorReturn

import mappers.FunctionWrapper

import remote.SearchRemoteSource

import resource.Resource

import com.elritix.data.FunctionAdapter

class SearchResultViewModel(
    val searchRepo: androidx.recyclerview.widget.e_2,
    val page: Int,
    val pageSize: Int
) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val resultSubject: io.reactivex.subjects.BehaviorSubject<Resource<*>> = androidx.media3.exoplayer.newSubject("create(...)")

    init {
        // Creating the model starts the request; calling loadSearchResults again adds a second
        // subscription.
        loadSearchResults()
    }

    public override fun onCleared() {
        // Disposing here stops a pending result from reaching resultSubject.
        disposables.clear()
    }

    fun loadSearchResults() {
        val request = (((searchRepo.c as x_2).c_3 as SearchDataSource).remoteSource as SearchRemoteSource)
            .fetchSearchBooks(page, pageSize)
        // Chain the request through its mapping and fallback stages, then publish each result.
        val resultHandler = androidx.media3.exoplayer.newEmptyCollection(request, request, "it")
        val resultWrapper = FunctionWrapper(resultHandler, 7)
        val handled = io.reactivex.internal.operators.single.e_2(request, resultWrapper, 1)
        val modelHandler = HandlerGroup(29)
        val modelWrapper = FunctionAdapter(modelHandler, 25)
        val mapped = io.reactivex.internal.operators.single.SingleMap(handled, modelWrapper)
        val stateMapper = io.ktor.util.d(5)
        val stateAdapter = CallbackAdapter(stateMapper, 18)
        val states = io.reactivex.internal.operators.single.SingleMap(mapped, stateAdapter)
        val fallback = FallbackGroup(4)
        // Errors are turned into a value by the fallback, so the chain still succeeds and the
        // publish step runs.
        val recovered = SingleOnErrorReturn(states, fallback, null)
        val publisher = ActionDispatcher(this, 0)
        val publishAdapter = CallbackAdapter(publisher, 19)
        // subscribe() gets no handlers because results are published in doOnSuccess.
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, publishAdapter).subscribe()
        disposables.add(disposable)
    }
}

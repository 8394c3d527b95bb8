/*
 * Turns id arrays into welfare lookups and republishes their results. Each IntArray pushed into
 * idRequests becomes a repository Single through ResultHandler kind 0. Each result is then pushed
 * onto subject through ResultHandler kind 1. The single subscription lives in disposables and ends
 * in onCleared.
 */
package app.download

import androidx.lifecycle.ViewModel
import app.net.mime.LoadResult
import com.elritix.data.WelfareRepository
import io.reactivex.internal.functions.Functions

class BookViewModel(
    @JvmField val repository: WelfareRepository
) : ViewModel() {

    @JvmField
    val disposables = io.reactivex.disposables.CompositeDisposable()

    @JvmField
    val subject: io.reactivex.subjects.PublishSubject<LoadResult<*>>

    @JvmField
    val idRequests: io.reactivex.subjects.PublishSubject<IntArray>

    init {
        idRequests = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
        subject = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
        // flatMapSingle runs the lookups concurrently, with delayErrors off. Each lookup's own
        // onErrorReturn turns its failures into a value.
        val welfareRequests = io.reactivex.internal.operators.observable.ObservableFlatMapSingle(idRequests, ActionDispatcher(ResultHandler(this, 0), 1) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false)
        val onResult = ActionDispatcher(ResultHandler(this, 1), 2)
        val onError = Functions.emptyConsumer<Any?>()
        val onComplete = Functions.EMPTY_ACTION
        // doOnEach hands each result to ResultHandler kind 1, with empty error and completion
        // handlers. The bare subscribe keeps the chain running.
        disposables.add(io.reactivex.internal.operators.observable.ObservableDoOnEach(welfareRequests, onResult, onError, onComplete, Functions.EMPTY_ACTION).subscribe())
    }

    public override fun onCleared() {
        // This disposes the chain, but neither subject is completed.
        disposables.clear()
    }
}

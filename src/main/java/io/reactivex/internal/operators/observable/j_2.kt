package io.reactivex.internal.operators.observable

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * Recovered short name for RxJava's ObservableDoOnEach, whose onAfterTerminate (always
 * Functions.EMPTY_ACTION) the build left out; it hands on to ObservableDoOnEach.
 */
@Suppress("UNCHECKED_CAST")
class j_2(source: ObservableSource<*>, onNext: Consumer<*>, onError: Consumer<*>, onComplete: Action) :
    Observable<Any>() {
    private val observable = ObservableDoOnEach(
        source as ObservableSource<Any>,
        onNext as Consumer<Any>,
        onError as Consumer<Throwable>,
        onComplete,
        Functions.EMPTY_ACTION,
    )

    override fun subscribeActual(observer: Observer<in Any>) = observable.subscribe(observer)
}

package io.reactivex.internal.operators.observable

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Recovered short name for RxJava's ObservableFlatMapCompletableCompletable; it hands on to
 * Observable.flatMapCompletable, taking the mapper untyped as the build's callers pass it.
 */
@Suppress("UNCHECKED_CAST")
class p(source: ObservableSource<*>, mapper: Function<*, *>) : Completable() {
    private val completable = ObservableFlatMapCompletableCompletable(
        source as ObservableSource<Any>,
        mapper as Function<Any, CompletableSource>,
        false,
    )

    override fun subscribeActual(observer: CompletableObserver) = completable.subscribe(observer)
}

package io.reactivex.internal.operators.completable

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/**
 * Recovered short name for RxJava's CompletableResumeNext (kind 1, the only kind the callers use),
 * merged with others in the build; it hands on to Completable.onErrorResumeNext.
 */
@Suppress("UNCHECKED_CAST")
class d(source: CompletableSource, errorMapper: Function<*, *>, kind: Int) : Completable() {
    private val completable = Completable.wrap(source)
        .onErrorResumeNext(errorMapper as Function<Throwable, CompletableSource>)

    override fun subscribeActual(observer: CompletableObserver) = completable.subscribe(observer)
}

package io.reactivex.internal.operators.single

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Recovered short name for RxJava's SingleFlatMapCompletable; it hands on to that class, taking the
 * mapper untyped as the build's callers pass it.
 */
@Suppress("UNCHECKED_CAST")
class f_2(source: SingleSource<*>, mapper: Function<*, *>) : Completable() {
    private val completable = SingleFlatMapCompletable(
        source as SingleSource<Any>,
        mapper as Function<Any, CompletableSource>,
    )

    override fun subscribeActual(observer: CompletableObserver) = completable.subscribe(observer)
}

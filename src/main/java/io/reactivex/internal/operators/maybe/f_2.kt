package io.reactivex.internal.operators.maybe

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/**
 * Recovered short name for RxJava's MaybeFlatMapCompletable; it hands on to that class, taking the
 * mapper untyped as the build's callers pass it.
 */
@Suppress("UNCHECKED_CAST")
class f_2(source: MaybeSource<*>, mapper: Function<*, *>) : Completable() {
    private val completable = MaybeFlatMapCompletable(
        source as MaybeSource<Any>,
        mapper as Function<Any, CompletableSource>,
    )

    override fun subscribeActual(observer: CompletableObserver) = completable.subscribe(observer)
}

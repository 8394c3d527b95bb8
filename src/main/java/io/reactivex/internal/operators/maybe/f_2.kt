package io.reactivex.internal.operators.maybe

import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Recovered short name for RxJava's MaybeFlatMapSingle (its callers hand its result on as a Single
 * and map each value to a Single); it hands on to that class, taking the mapper untyped as the
 * build's callers pass it.
 */
@Suppress("UNCHECKED_CAST")
class f_2(source: MaybeSource<*>, mapper: Function<*, *>) : Single<Any>() {
    private val single = MaybeFlatMapSingle(
        source as MaybeSource<Any>,
        mapper as Function<Any, SingleSource<out Any>>,
    )

    override fun subscribeActual(observer: SingleObserver<in Any>) = single.subscribe(observer)
}

package io.reactivex.internal.operators.single

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Recovered short name for RxJava's SingleFlatMap (kind 0), SingleResumeNext (kind 1) and SingleMap
 * (kind 2), merged into one class in the build; it hands on to Single.flatMap, onErrorResumeNext
 * and map.
 */
@Suppress("UNCHECKED_CAST")
class e_2(source: SingleSource<*>, function: Function<*, *>, kind: Int) : Single<Any>() {
    private val single: Single<Any> = Single.wrap(source as SingleSource<Any>).let {
        when (kind) {
            0 -> it.flatMap(function as Function<Any, SingleSource<Any>>)
            1 -> it.onErrorResumeNext(function as Function<Throwable, SingleSource<Any>>)
            else -> it.map(function as Function<Any, Any>)
        }
    }

    override fun subscribeActual(observer: SingleObserver<in Any>) = single.subscribe(observer)
}

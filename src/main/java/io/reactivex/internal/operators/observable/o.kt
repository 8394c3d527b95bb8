package io.reactivex.internal.operators.observable

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Recovered short name for RxJava's ObservableFlatMapSingle (kind 1) and ObservableMap (kind 2),
 * merged into one class in the build; it hands on to Observable.flatMapSingle and map.
 */
@Suppress("UNCHECKED_CAST")
class o(source: ObservableSource<*>, function: Function<*, *>, kind: Int) : Observable<Any>() {
    private val observable: Observable<Any> = Observable.wrap(source as ObservableSource<Any>).let {
        if (kind == 1) it.flatMapSingle(function as Function<Any, SingleSource<Any>>) else it.map(function as Function<Any, Any>)
    }

    override fun subscribeActual(observer: Observer<in Any>) = observable.subscribe(observer)
}

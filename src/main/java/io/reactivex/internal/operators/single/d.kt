package io.reactivex.internal.operators.single

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer

/**
 * Recovered short name for RxJava's SingleDoOnError (kind 0) and SingleDoOnSuccess (kind 1),
 * merged into one class in the build; it hands on to Single.doOnError and doOnSuccess.
 */
@Suppress("UNCHECKED_CAST")
class d(source: SingleSource<*>, consumer: Consumer<*>, kind: Int) : Single<Any>() {
    private val single: Single<Any> = Single.wrap(source as SingleSource<Any>).let {
        if (kind == 0) it.doOnError(consumer as Consumer<Throwable>) else it.doOnSuccess(consumer as Consumer<Any>)
    }

    override fun subscribeActual(observer: SingleObserver<in Any>) = single.subscribe(observer)
}

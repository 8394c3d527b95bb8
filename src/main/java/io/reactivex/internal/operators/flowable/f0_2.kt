package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * Recovered short name for RxJava's FlowableOnErrorReturn (kind 0) and FlowableMap (kind 1), merged
 * into one class in the build; it hands on to Flowable.onErrorReturn and map.
 */
@Suppress("UNCHECKED_CAST")
class f0_2(source: Publisher<*>, function: Function<*, *>, kind: Int) : Flowable<Any>() {
    private val flowable: Flowable<Any> = Flowable.fromPublisher(source as Publisher<Any>).let {
        if (kind == 0) it.onErrorReturn(function as Function<Throwable, Any>) else it.map(function as Function<Any, Any>)
    }

    override fun subscribeActual(subscriber: Subscriber<in Any>) = flowable.subscribe(subscriber)
}

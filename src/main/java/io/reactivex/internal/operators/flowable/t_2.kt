package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * Recovered short name for RxJava's FlowableFlatMapSingle (kind 1, the only kind the callers use),
 * merged with others in the build; it hands on to Flowable.flatMapSingle.
 */
@Suppress("UNCHECKED_CAST")
class t_2(source: Publisher<*>, mapper: Function<*, *>, kind: Int) : Flowable<Any>() {
    private val flowable = Flowable.fromPublisher(source as Publisher<Any>)
        .flatMapSingle(mapper as Function<Any, SingleSource<Any>>)

    override fun subscribeActual(subscriber: Subscriber<in Any>) = flowable.subscribe(subscriber)
}

package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Recovered short name for RxJava's FlowableDoOnLifecycle with an onSubscribe consumer (the form
 * the callers use); it hands on to Flowable.doOnSubscribe.
 */
@Suppress("UNCHECKED_CAST")
class q_2(source: Publisher<*>, onSubscribe: Consumer<*>) : Flowable<Any>() {
    private val flowable = Flowable.fromPublisher(source as Publisher<Any>)
        .doOnSubscribe(onSubscribe as Consumer<in Subscription>)

    override fun subscribeActual(subscriber: Subscriber<in Any>) = flowable.subscribe(subscriber)
}

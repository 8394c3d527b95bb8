package io.reactivex.internal.operators.flowable

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * Recovered short name for RxJava's FlowableDoOnEach, whose onComplete and onAfterTerminate (always
 * Functions.EMPTY_ACTION) the build left out; it hands on to FlowableDoOnEach.
 */
@Suppress("UNCHECKED_CAST")
class o(source: Publisher<*>, onNext: Consumer<*>, onError: Consumer<*>) : Flowable<Any>() {
    private val flowable = FlowableDoOnEach(
        Flowable.fromPublisher(source as Publisher<Any>),
        onNext as Consumer<Any>,
        onError as Consumer<Throwable>,
        Functions.EMPTY_ACTION,
        Functions.EMPTY_ACTION,
    )

    override fun subscribeActual(subscriber: Subscriber<in Any>) = flowable.subscribe(subscriber)
}

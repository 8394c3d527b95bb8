package app.rxsupport

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.processors.PublishProcessor

/**
 * Keyed refresh events: a flow built by [cachedFlow] reads its supplier once on subscription and
 * again each time its key is posted with [emitKey]; a null reading emits nothing. Request errors
 * resolved by [ApiErrorMapper.resolve] reach the handlers of [observeErrors].
 */
object KeyedFlowCache {
    private val keys = PublishProcessor.create<String>().toSerialized()
    private val errors = PublishProcessor.create<Throwable>().toSerialized()

    val lazyValue: KeyedFlowCache get() = this

    fun emitKey(key: String) = keys.onNext(key)

    fun cachedFlow(key: String, supplier: () -> Any?): Flowable<Any> =
        keys.filter { it == key }.startWith(key).onBackpressureLatest()
            .concatMapMaybe { Maybe.fromCallable<Any> { supplier() } }

    fun get(key: String, supplier: () -> Any?): Flowable<Any> = cachedFlow(key, supplier)

    fun cached(key: String, supplier: () -> Any?): FlowableMap<Any, Any> =
        FlowableMap(cachedFlow(key, supplier), io.reactivex.functions.Function<Any, Any> { it })

    fun postError(error: Throwable) = errors.onNext(error)

    fun observeErrors(handler: (Any?) -> Any?): Disposable = errors.subscribe { handler(it) }
}

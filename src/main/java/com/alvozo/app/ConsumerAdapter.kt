package com.alvozo.app

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands each value to [function]: as an Rx consumer it drops the result, as an Rx function it
 * passes it on; every [kind] does the same.
 */
class ConsumerAdapter(private val function: Function1<*, *>, private val kind: Int) : Consumer<Any?>, Function<Any?, Any?> {
    override fun accept(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function as (Any?) -> Any?).invoke(value)
    }

    override fun apply(value: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        return (function as (Any?) -> Any?).invoke(value)
    }
}

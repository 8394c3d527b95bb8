package com.alvozo.app

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands Rx callbacks to [delegate], a function of one value: as a consumer it passes the value on
 * and drops the result, as a function it returns the result, as a predicate the result's Boolean.
 * Every [kind] does the same.
 */
open class FunctionConsumer(val delegate: Any, val kind: Int) : Consumer<Any?>, Function<Any, Any>, Predicate<Any> {

    @Suppress("UNCHECKED_CAST")
    private fun call(value: Any?): Any? = (delegate as (Any?) -> Any?).invoke(value)

    override fun accept(t: Any?) {
        call(t)
    }

    override fun apply(t: Any): Any = call(t)!!

    override fun test(t: Any): Boolean = call(t) as Boolean
}

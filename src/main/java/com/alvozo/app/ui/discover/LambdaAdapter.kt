package com.alvozo.app.ui.discover

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands Rx callbacks to [delegate]: as a consumer it passes the value on and drops the result,
 * as a predicate it answers with the delegate's Boolean, as a function with its result. Every
 * [kind] does the same.
 */
class LambdaAdapter(val delegate: (Any?) -> Any?, val kind: Int) :
    Consumer<Any?>, Predicate<Any>, Function<Any, Any> {

    override fun accept(t: Any?) {
        delegate(t)
    }

    override fun test(t: Any): Boolean = delegate(t) as Boolean

    override fun apply(t: Any): Any = delegate(t)!!
}

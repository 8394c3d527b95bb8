package com.elritix.data

import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate
import functions.Callback2

/**
 * Wraps one Callback2 so it can act as a predicate, consumer or function.
 */
class CallbackAdapter(val delegate: Callback2, val kind: Int) :
    Predicate<Any>,
    ValueConsumer,
    ValueFunction {
    override fun test(t: Any): Boolean {
        // The wrapped callback must return a Boolean here, or the cast throws ClassCastException.
        return delegate.invoke(t) as Boolean
    }

    override fun accept(t: Any?) {
        delegate.invoke(t)
    }

    // Every kind forwards to the wrapped callback; the kind only tells the wrapped callbacks apart.
    override fun apply(t: Any): Any? {
        return delegate.invoke(t)
    }
}

/*
 * Adapts a Callback2 to the consumer, predicate and function interfaces used in the Rx chains,
 * forwarding every call to the delegate. The type code only picks the cast. apply expects a
 * LoadResult for types 1, 4 and 7 and a String otherwise. test expects a Boolean, and accept
 * ignores the result for every type.
 */
package com.alvozo.app.ui.comment

import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate
import app.net.mime.LoadResult
import functions.Callback2

class RxFunctionAdapter(
    private val delegate: Callback2,
    private val type: Int,
) : ValueConsumer, Predicate<Any>, ValueFunction {

    override fun accept(value: Any?) {
        when (this.type) {
            0, 2, 3, 5, 6, 8 -> this.delegate.invoke(value)
            9, 10, 11, 12, 13, 14, 15 -> this.delegate.invoke(value)
            16, 17, 18, 19, 20, 21, 22 -> this.delegate.invoke(value)
            else -> this.delegate.invoke(value)
        }
    }

    override fun apply(value: Any): Any = when (this.type) {
        1 -> this.delegate.invoke(value) as LoadResult<*>
        4 -> this.delegate.invoke(value) as LoadResult<*>
        7 -> this.delegate.invoke(value) as LoadResult<*>
        else -> this.delegate.invoke(value) as String
    }

    override fun test(value: Any): Boolean = when (this.type) {
        25 -> this.delegate.invoke(value) as Boolean
        else -> this.delegate.invoke(value) as Boolean
    }
}

package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands each value of a reactive stream to [function]: as a map step its result is passed on, as
 * a consumer the result is dropped, and as a filter the result must be a Boolean. [kind] only
 * tells the call sites apart.
 */
class FunctionAdapter(val function: (Any?) -> Any?, val kind: Int) :
    Function<Any, Any?>, Consumer<Any?>, Predicate<Any> {

    override fun apply(t: Any): Any? = function(t)

    override fun accept(t: Any?) {
        function(t)
    }

    override fun test(t: Any): Boolean = function(t) as Boolean
}

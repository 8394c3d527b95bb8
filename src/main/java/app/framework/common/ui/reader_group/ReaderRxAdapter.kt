package app.framework.common.ui.reader_group

import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function3

/**
 * Hands ReaderViewModel's Rx callbacks to [delegate], a Kotlin function of as many values as the
 * step passes: as a consumer the result is dropped, as a map or zip step it is passed on, as a
 * filter it must be a Boolean. [kind] only tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class ReaderRxAdapter(val delegate: Any, val kind: Int) :
    ValueConsumer, ValueFunction, Predicate<Any?>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any>, Action {

    private fun call(value: Any?): Any? = (delegate as (Any?) -> Any?).invoke(value)

    override fun accept(t: Any?) {
        call(t)
    }

    override fun apply(t: Any): Any = call(t)!!

    override fun test(t: Any): Boolean = call(t) as Boolean

    override fun apply(t1: Any, t2: Any): Any = (delegate as (Any?, Any?) -> Any?).invoke(t1, t2)!!

    override fun apply(t1: Any, t2: Any, t3: Any): Any =
        (delegate as (Any?, Any?, Any?) -> Any?).invoke(t1, t2, t3)!!

    override fun run() {
        (delegate as () -> Any?).invoke()
    }
}

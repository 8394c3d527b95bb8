package io.reactivex.internal.functions

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Recovered short name for RxJava's Functions.EmptyAction and Functions.EmptyConsumer, merged into
 * one no-op class in the build; it serves as either and hands on to Functions.EMPTY_ACTION and
 * Functions.emptyConsumer().
 */
object a : Action, Consumer<Any?> {
    override fun run() = Functions.EMPTY_ACTION.run()

    override fun accept(t: Any?) = Functions.emptyConsumer<Any?>().accept(t)
}

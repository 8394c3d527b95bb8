package com.alvozo.app

import io.reactivex.functions.Consumer

/** An Rx consumer that hands each value to [function]; every [kind] does the same. */
class ConsumerAdapter(private val function: Function1<*, *>, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function as (Any?) -> Any?).invoke(value)
    }
}

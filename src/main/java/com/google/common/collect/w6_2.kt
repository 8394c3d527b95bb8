package com.google.common.collect

import io.reactivex.functions.Consumer

/**
 * The app's own Rx consumer under this short name (not Guava's): each value goes to the wrapped
 * callback ([kind] 12: the action popups' fetched page config).
 */
class w6_2(val delegate: Any, val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (delegate as (Any?) -> Any?).invoke(value)
    }
}

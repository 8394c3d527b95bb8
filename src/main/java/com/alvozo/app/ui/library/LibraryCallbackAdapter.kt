/*
 * Serves as both a ValueConsumer and a ValueFunction by casting the wrapped function to a concrete
 * type.
 */
package com.alvozo.app.ui.library

import com.alvozo.app.ui.bookdetail.BookDetailMapper
import functions.Callback2
import functions.ValueConsumer
import functions.ValueFunction

/**
 * Adapts a one-argument function to a consumer or a predicate, selected by [index].
 */
class LibraryCallbackAdapter(
    val function: Callback2,
    val index: Int,
) : ValueConsumer, ValueFunction {
    override fun accept(value: Any?) {
        when (this.index) {
            // Indices 2, 5 and anything outside 0..25 go to the result handler. A function of the
            // wrong type for its index fails the cast.
            0, 1, 3, 4, in 6..25 -> {
                (function as LibraryObserver).invoke(value)
            }
            else -> {
                (function as LibraryResultHandler).invoke(value)
            }
        }
    }

    override fun test(value: Any?): Boolean {
        return (function as BookDetailMapper).invoke(value) as Boolean
    }
}

/*
 * Turns a stream error into a replacement Single, emitting the stored book when one is set,
 * otherwise failing again with that same error.
 */
package com.elritix.data

import app.book.model.BookEntity
import io.reactivex.Single
import functions.Callback2

class FallbackOnError(val fallback: BookEntity?, val kind: Int) : Callback2 {
    override fun invoke(it: Any?): Any? {
        val error = it as Throwable
        return when (kind) {
            0 -> {
                fallback?.let { Single.just(it) } ?: Single.error(error)
            }
            else -> {
                fallback?.let { Single.just(it) } ?: Single.error(error)
            }
        }
    }
}

package com.alvozo.app.ui.web

import io.reactivex.functions.Function

/**
 * The value a failed request falls back to, by kind: 23, the book-name hints, get no books (the
 * hint list then holds the typed keyword alone).
 */
class FallbackFactory(val kind: Int) : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any = emptyList<Any>()
}

package com.alvozo.app.ui.bookdetail

import functions.ValueFunction
import io.reactivex.Single

/**
 * onErrorReturn with one of the app's dispatch functions (a Function over Object), as the detail's
 * block and report requests hand them in: the failure goes to [function] and its result is the value.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Single<T>.onErrorReturn(function: ValueFunction): Single<T> =
    onErrorReturn(io.reactivex.functions.Function<Throwable, T> { function.apply(it) as T })

/*
 * Singleton one-argument callback that casts what it receives to Throwable and prints its stack
 * trace to standard error.
 */
package com.alvozo.app.ui.search.hint

import functions.Callback2
import kotlin.jvm.internal.FunctionReferenceImpl

object HistoryRefreshErrorHandler : FunctionReferenceImpl(1, Throwable::class.java, "printStackTrace", "printStackTrace()V", 0), Callback2 {
    override fun invoke(p0: Any?) {
        (p0 as Throwable).printStackTrace()
    }
}

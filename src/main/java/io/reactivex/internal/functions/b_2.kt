package io.reactivex.internal.functions

import io.reactivex.functions.Consumer

/**
 * Recovered short name for RxJava's Functions and ObjectHelper (one merged class in the build);
 * each member hands on to the library.
 */
object b_2 {
    /** Functions.EMPTY_ACTION. */
    @JvmField
    val c = io.reactivex.internal.functions.a

    /** Functions.emptyConsumer(). */
    @JvmField
    val d_3 = io.reactivex.internal.functions.a

    /** Functions.ON_ERROR_MISSING. */
    @JvmField
    val e: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    /** ObjectHelper.verifyPositive. */
    @JvmStatic
    fun c(value: Int, paramName: String): Int = ObjectHelper.verifyPositive(value, paramName)

    /** ObjectHelper.requireNonNull. */
    @JvmStatic
    fun <T> b(value: T, message: String): T = ObjectHelper.requireNonNull(value, message)
}

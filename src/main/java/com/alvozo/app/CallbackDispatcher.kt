/*
 * Adapts one callback function to three callback interfaces, so the same function can act as a
 * value consumer, a Play services success listener and an RxJava predicate.
 */
package com.alvozo.app

import com.google.android.gms.tasks.OnSuccessListener
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import functions.ValueConsumer
import io.reactivex.functions.Predicate

class CallbackDispatcher(
    val callback: (Any?) -> Any?,
    val kind: Int,
) : ValueConsumer, OnSuccessListener<Any?>, Predicate<Any> {
    override fun accept(value: Any?) {
        // Every kind, 7, 8 or any other, passes the value unchanged to callback.
        when (kind) {
            7 -> callback(value)
            8 -> callback(value)
            else -> callback(value)
        }
    }

    override fun onSuccess(bundle: Any?) {
        AndroidAppSetIdDataSource.a(bundle, callback)
    }

    /**
     * The callback must return a Boolean; any other result, null included, throws a
     * ClassCastException.
     */
    override fun test(str: Any): Boolean = callback(str) as Boolean
}

/** A dispatcher for a callback that takes one type of value, as the subjects' subscribers pass it. */
@Suppress("UNCHECKED_CAST")
@JvmName("typedCallbackDispatcher")
fun <T> CallbackDispatcher(callback: (T) -> Any?, kind: Int): CallbackDispatcher =
    CallbackDispatcher({ value: Any? -> callback(value as T) }, kind)

package a3

import io.reactivex.functions.Function

/**
 * The app's small stream functions, by [kind]. Kind 2 answers every input with [value] (the
 * fallback the reader's chapter-id stream returns when it fails).
 */
class f_2(private val value: Any?, private val kind: Int) : Function<Any, Any?> {
    override fun apply(t: Any): Any? = value
}

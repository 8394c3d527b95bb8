// Stand-in for the Moloco SDK's result type (com.moloco.sdk.internal c0_2, with a0_2 for a failure
// and b0_2 for a success), as the code matches and builds it.
package com.moloco.sdk.internal

sealed class c0_2<out S, out F>

/** A failure carrying its error in [a]. */
class a0_2(@JvmField val a: Any?) : c0_2<Nothing, Any?>()

/** A success carrying its value in [a]. */
class b0_2(@JvmField val a: Any?) : c0_2<Any?, Nothing>()

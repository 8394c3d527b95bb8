package androidx.compose.material.ripple

import androidx.compose.runtime.e1_2

/**
 * Per-ripple state: the bounded flag, the alpha source, an animated alpha that starts at 0, and
 * the list d.
 */
class o(
    bounded: Boolean,
    rippleAlpha: e1_2,
) {
    /**
     * Current interaction set on the ripple.
     */
    @JvmField
    var e: androidx.compose.foundation.interaction.k_2? = null

    @JvmField
    val a: Boolean = bounded

    @JvmField
    val b: e1_2 = rippleAlpha

    /**
     * Used to store the alpha of the ripple.
     */
    @JvmField
    val c: androidx.compose.animation.core.a = androidx.compose.animation.core.b_2.a(0f)

    @JvmField
    val d: ArrayList<Any?> = ArrayList()
}

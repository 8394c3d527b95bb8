/*
 * Sets the fully expanded radius, in pixels, of a RippleDrawable.
 */
package androidx.compose.material.ripple

import android.graphics.drawable.RippleDrawable

object p {
    fun a(ripple: RippleDrawable, radius: Int) {
        ripple.setRadius(radius)
    }
}

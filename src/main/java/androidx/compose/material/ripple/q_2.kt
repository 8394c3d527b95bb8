package androidx.compose.material.ripple

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import androidx.compose.ui.graphics.u_2

/**
 * When a is true, a white mask limits the ripple to the drawable's bounds; otherwise the ripple
 * has no mask.
 */
class q_2(
    @JvmField val a: Boolean,
) : RippleDrawable(ColorStateList.valueOf(Color.BLACK), null, if (a) {
    // Special mask used to cover up all pixels in the ripple
    ColorDrawable(Color.WHITE)
} else {
    null
}) {
    @JvmField
    var b: u_2? = null

    @JvmField
    var c: Int? = null

    @JvmField
    var d: Boolean = false

    override fun getDirtyBounds(): Rect {
        // Without a mask the ripple reports itself as projected while its dirty bounds are computed.
        if (!a) {
            // d is reset right after super.getDirtyBounds(), so isProjected() returns true only
            // during that call.
            d = true
        }
        val dirtyBounds: Rect = super.getDirtyBounds()
        d = false

        return dirtyBounds
    }

    override fun isProjected(): Boolean {
        return d
    }
}

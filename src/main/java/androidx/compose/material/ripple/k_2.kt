/*
 * Base class for ripple indications. It holds a ripple state built from the bounded flag and
 * alpha, and draws a circular state layer whose color alpha comes from that state's animated
 * value. Subclasses implement b and d, which each receive an interaction; b also gets a coroutine
 * scope.
 */
package androidx.compose.material.ripple

import androidx.compose.foundation.o0_2
import androidx.compose.runtime.e1_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.node.f0_2
import geometry.SizeUtils
import kotlinx.coroutines.c0_2
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawTransform

abstract class k_2(
    bounded: Boolean,
    rippleAlpha: e1_2
) : o0_2 {
    @JvmField
    val a_4: o = o(bounded, rippleAlpha)

    fun f0_2.drawStateLayer(radius: Float, color: Long) {
        val drawScope = this.a_4
        val rippleState = this@k_2.a_4
        val bounded = rippleState.a
        // A NaN radius selects the end radius computed from the current draw size; any other
        // radius is passed through p0.
        val targetRadius = if (radius.isNaN()) {
            getRippleEndRadius(bounded, drawScope.size())
        } else {
            p0(radius)
        }

        val alpha = (rippleState.c.e() as Number).toFloat()
        // Nothing is drawn while the animated alpha is zero or negative.
        if (alpha > 0f) {
            val colorWithAlpha = u_2.b(color, alpha)

            if (bounded) {
                // Clip the state layer to the bounds of the drawing area.
                val width = SizeUtils.width(drawScope.size())
                val height = SizeUtils.height(drawScope.size())
                val drawContext = drawScope.drawContext
                val previousSize = drawContext.size()
                // Saving before the clip and restoring afterwards keeps the clip from affecting
                // later drawing, and the previous size is then put back.
                drawContext.canvas().save()
                (drawContext.transform as DrawTransform).clipRect(0f, 0f, width, height, ClipOp.Intersect)
                drawCircle(colorWithAlpha, targetRadius)
                drawContext.canvas().restore()
                drawContext.setSize(previousSize)
                return
            }
            drawCircle(colorWithAlpha, targetRadius)
        }
    }

    abstract fun b(interaction: androidx.compose.foundation.interaction.p, scope: c0_2)

    abstract fun d(interaction: androidx.compose.foundation.interaction.p)
}

/*
 * Computes a ripple end radius from a packed size, adding p0 of [a] only when the ripple is
 * bounded.
 */
@file:JvmName("h_2")

package androidx.compose.material.ripple

import androidx.compose.ui.node.f0_2
import geometry.OffsetUtils
import geometry.SizeUtils
import packing.PackedFloats

// Padding added to the end radius of bounded ripples.
@JvmField
val a: Float = 10f

fun f0_2.getRippleEndRadius(bounded: Boolean, size: Long): Float {
    // Halves the distance returned for the packed width and height pair; unbounded ripples return
    // this value unchanged.
    val radius = OffsetUtils.distance(PackedFloats.pack(SizeUtils.width(size), SizeUtils.height(size))) / 2f

    return if (bounded) {
        radius + p0(a)
    } else {
        radius
    }
}

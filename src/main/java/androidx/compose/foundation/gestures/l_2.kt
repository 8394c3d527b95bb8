package androidx.compose.foundation.gestures

/**
 * How far to scroll to bring an item into view: [b] takes the item's offset, its size and the
 * container's size and answers the distance (0 when the item is already in view).
 */
interface l_2 {
    fun b(f: Float, f1: Float, f2: Float): Float
}

object k_2 {
    /** The default animation of a bring-into-view scroll: Compose's default spring. */
    @JvmField
    val b: androidx.compose.animation.core.AnimationSpec<Float> = androidx.compose.animation.core.spring()
}

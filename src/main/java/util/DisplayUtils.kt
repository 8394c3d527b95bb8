@file:JvmName("DisplayUnits")

package util

import android.content.res.Resources

/** Density-independent pixels to pixels, by the display's density. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density
}

// The same conversion in the forms that callers write it.
fun dp(value: Number): Float = DisplayUtils.dpToPx(value)

fun dpToPx(value: Number): Float = DisplayUtils.dpToPx(value)

fun dpInt(value: Number): Int = DisplayUtils.dpToPx(value).toInt()

val Number.dp: Float get() = DisplayUtils.dpToPx(this)

@JvmName("dpToPxOf")
fun Number.dpToPx(): Float = DisplayUtils.dpToPx(this)

fun Number.dpToPxInt(): Int = DisplayUtils.dpToPx(this).toInt()

package util

import app.sensor.ContinuationUtils

/** Pixels for a size in dp, on the system display metrics. */
fun dpToPx(dp: Float): Float = ContinuationUtils.dpToPx(dp)

@JvmName("dpToPxOf")
fun Float.dpToPx(): Float = ContinuationUtils.dpToPx(this)

fun Int.dpToPxInt(): Int = ContinuationUtils.dpToPx(this).toInt()

val Int.dp: Float
    get() = ContinuationUtils.dpToPx(this)

package style

import app.sensor.ContinuationUtils

/** The text size of a step of the settings panel's font bar (1 to 7: 14 to 26 dp), in pixels. */
fun Int.toReaderFontSize(): Float = ContinuationUtils.dpToPx(12 + 2 * coerceIn(1, 7))

/** The gap between lines of a line style of the settings panel (its dp value), in pixels. */
fun Int.toReaderLayout(): Int = ContinuationUtils.dpToPx(this).toInt()

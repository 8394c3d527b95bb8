package pgs

import androidx.media3.common.util.ParsableByteArray

/**
 * The state of one PGS display set as the subtitle parser collects it (Media3 keeps its own
 * builder private): the plane size, the bitmap's place, size and run-length data, and the
 * 256-entry ARGB palette once a palette section set it. [kind] is the constructor's tag.
 */
class PgsCueBuilder(val kind: Int) {
    @JvmField var planeWidth: Int = 0
    @JvmField var planeHeight: Int = 0
    @JvmField var bitmapX: Int = 0
    @JvmField var bitmapY: Int = 0
    @JvmField var bitmapWidth: Int = 0
    @JvmField var bitmapHeight: Int = 0
    @JvmField val palette: IntArray = IntArray(256)
    @JvmField val bitmapData: Any = ParsableByteArray()
    @JvmField var colorsSet: Boolean = false
}

/*
 * Immutable width and height pair with value equality; ORIGINAL leaves both dimensions undefined.
 */
package app.size

import dimension.Dimension

class Size(
    val width: Dimension,
    val height: Dimension
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Size) {
            return false
        }
        return width == other.width && height == other.height
    }

    /**
     * Width is weighted by 31, so swapped sides usually hash differently: width hash 2 and height
     * hash 3 give 65, while the swapped pair gives 95.
     */
    override fun hashCode(): Int = height.hashCode() + width.hashCode() * 31

    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /** Size with both dimensions left undefined. */
        val ORIGINAL = Size(UndefinedDimension, UndefinedDimension)
    }
}

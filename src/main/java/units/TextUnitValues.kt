package units

/** The parts of a packed Compose TextUnit: its type bits and its Float value. */
object TextUnitValues {
    @JvmStatic
    fun typeOf(packed: Long): Long = packed and 0xFF00000000L

    @JvmStatic
    fun floatValueOf(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}

/** TextUnit types (0 unspecified, 0x1_0000_0000 sp, 0x2_0000_0000 em) compare by value. */
object TextUnitTypeValues {
    @JvmStatic
    fun equalsType(type: Long, other: Long): Boolean = type == other
}

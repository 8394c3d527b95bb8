package common

/** The shared holder the detail's comment request reads before it is built; nothing uses its value. */
object LazyHolder {
    @JvmField
    val value: Any = Any()
}

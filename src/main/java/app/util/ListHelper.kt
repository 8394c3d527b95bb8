package app.util

/** Kotlin's read-only lists under the name the locale helpers build them by. */
object ListHelper {
    @JvmStatic
    fun <T> of(vararg items: T): List<T> = listOf(*items)
}

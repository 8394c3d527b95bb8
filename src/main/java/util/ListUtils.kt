package util

/** List helpers of the highlight guide. */
object ListUtils {
    /** A list holding only [item]: one page of highlight blocks. */
    @JvmStatic
    fun wrap(item: Any?): List<Any?> = listOf(item)
}

package pager

/** The start page of the detail's top books: the first book [matches] accepts, else page 0. */
object PagerPositions {
    fun initialPosition(matches: (Any?) -> Any?, books: List<Any>): Int =
        books.indexOfFirst { matches(it) == true }.coerceAtLeast(0)
}

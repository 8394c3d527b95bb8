package media

/** Scores an item (a decoder) for a format; higher scores sort first. */
interface FormatScoreProvider<T> {
    fun evaluate(item: T): Int
}

package codec

/** Scores an item (a decoder of the older player); higher scores sort first. */
interface ScoreProvider<T> {
    fun evaluate(item: T): Int
}

package app.media

/** Maps a value (a timestamp) onto the one to use in its place. */
interface ValueAdjuster {
    fun adjust(value: Long): Long
}

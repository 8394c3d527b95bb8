package app.net.mime

/** The outcome of a load: its [state] and, when there is one, its [data]. */
data class LoadResult<out T>(val state: LoadState, val data: T?) {
    val status: LoadState get() = state
    // The same state and data under the names the mine tab's share handler reads.
    val menuState: LoadState get() = state
    val menuItem: T? get() = data
}

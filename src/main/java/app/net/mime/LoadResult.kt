package app.net.mime

/** The outcome of a load: its [state] and, when there is one, its [data]. */
data class LoadResult<out T>(val state: LoadState, val data: T?) {
    /** [onFailure] with the error state when this failed, else [onSuccess] with the data. */
    inline fun <R> fold(onSuccess: (T?) -> R, onFailure: (ErrorState) -> R): R =
        if (state is ErrorState) onFailure(state) else onSuccess(data)

    val status: LoadState get() = state
    // The data under the name the comment screen's result handler reads.
    val value: T? get() = data
    /** The data under the search's name (a result page's Pagination, whose nextPage the search reads). */
    val extra: T? get() = data
    // The same state and data under the names the mine tab's share handler reads.
    val menuState: LoadState get() = state
    val menuItem: T? get() = data
    // What the message list asks of a load: still running, or done with nothing to show.
    val isLoading: Boolean get() = state == MimeTypeE
    // The settings screen's progress: shown while a load runs, hidden once it is done.
    val showMain: Boolean get() = isLoading
    val hideMain: Boolean get() = !isLoading
    fun isEmpty(): Boolean = state == MimeTypeC || (state == MimeTypeF && when (val d = data) {
        null -> true
        is Collection<*> -> d.isEmpty()
        is app.model.DLMessageData -> d.list.isEmpty()
        else -> false
    })

    companion object {
        /** A failed load: the failure's code and message (ErrorMapper's reading of it), no data. */
        fun error(error: Throwable): LoadResult<Nothing> =
            app.book.query.ErrorMapper.resolve(error).let { LoadResult(ErrorState(it.code, it.desc), null) }
    }
}

package app.net.mime

/**
 * The state a [LoadResult] carries: one of the shared objects (MimeTypeB no more data, MimeTypeC
 * empty, MimeTypeE loading, MimeTypeF success, [NoResultState]) or an [ErrorState].
 */
abstract class LoadState {
    companion object {
        /** The shared states under the names the paged list screens use. */
        val LOADING: LoadState get() = MimeTypeE
        val SUCCESS: LoadState get() = MimeTypeF
        val ERROR: LoadState = ErrorState(-1, "")
    }
}

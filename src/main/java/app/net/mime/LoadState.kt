package app.net.mime

/**
 * The state a [LoadResult] carries: one of the shared objects (MimeTypeB no more data, MimeTypeC
 * empty, MimeTypeE loading, MimeTypeF success, [NoResultState]) or an [ErrorState].
 */
abstract class LoadState

/*
 * Gives the state classes of app.net.mime several names each, so callers here can use whichever
 * name they were written with; aliases of one class are interchangeable.
 */
package state

// The load states and results of app.net.mime under the names that callers here give them.
typealias Success = app.net.mime.MimeTypeF
typealias SuccessState = app.net.mime.MimeTypeF
typealias LoadSuccess = app.net.mime.MimeTypeF
typealias SuccessStatus = app.net.mime.MimeTypeF
typealias Loading = app.net.mime.MimeTypeE
typealias LoadingState = app.net.mime.MimeTypeE
typealias LoadInProgress = app.net.mime.MimeTypeE
typealias Empty = app.net.mime.MimeTypeC
typealias EmptyState = app.net.mime.MimeTypeC
typealias NoMoreState = app.net.mime.MimeTypeB
/**
 * Idle and NoMoreState name the same class, MimeTypeB.
 */
typealias Idle = app.net.mime.MimeTypeB
typealias Cancelled = app.net.mime.NoResultState
typealias Error = app.net.mime.ErrorState
typealias Failure = app.net.mime.ErrorState
typealias LoadFailure = app.net.mime.ErrorState
typealias ErrorStatus = app.net.mime.ErrorState
typealias Result<T> = app.net.mime.LoadResult<T>
typealias Resource<T> = app.net.mime.LoadResult<T>
typealias ViewState<T> = app.net.mime.LoadResult<T>
/**
 * MimeType names LoadState, the type that Status declares its values as, not one of the MimeType
 * classes.
 */
typealias MimeType = app.net.mime.LoadState

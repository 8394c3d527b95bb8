package group.deny.novelory.base

// The load states and results of app.net.mime under the names that callers here give them.
typealias ComponentResource<T> = app.net.mime.LoadResult<T>
typealias Success = app.net.mime.MimeTypeF
typealias SuccessState = app.net.mime.MimeTypeF
typealias Loading = app.net.mime.MimeTypeE
typealias LoadingState = app.net.mime.MimeTypeE
typealias Empty = app.net.mime.MimeTypeC
typealias Failure = app.net.mime.ErrorState

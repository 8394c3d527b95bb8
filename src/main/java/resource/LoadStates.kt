package resource

// The load states and results of app.net.mime under the names that callers here give them.
typealias Resource<T> = app.net.mime.LoadResult<T>
typealias Success = app.net.mime.MimeTypeF
typealias SuccessState = app.net.mime.MimeTypeF
typealias Loading = app.net.mime.MimeTypeE
typealias Empty = app.net.mime.MimeTypeC
typealias NoMore = app.net.mime.MimeTypeB
typealias Failure = app.net.mime.ErrorState

package uistate

// The load states and results of app.net.mime under the names that callers here give them.
typealias Resource<T> = app.net.mime.LoadResult<T>
typealias Success = app.net.mime.MimeTypeF
typealias Loading = app.net.mime.MimeTypeE
typealias Failure = app.net.mime.ErrorState

package base

// The load states and results of app.net.mime under the names that callers here give them.
typealias ComponentResource<T> = app.net.mime.LoadResult<T>
typealias SuccessState = app.net.mime.MimeTypeF

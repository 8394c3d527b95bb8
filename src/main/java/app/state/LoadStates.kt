package app.state

// The load states and results of app.net.mime under the names that callers here give them.
typealias Success = app.net.mime.MimeTypeF
typealias SuccessState = app.net.mime.MimeTypeF
typealias Loading = app.net.mime.MimeTypeE

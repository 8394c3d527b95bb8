package app.net.mime

// The state objects under the other names that callers give them.
typealias SuccessState = MimeTypeF
typealias Success = MimeTypeF
typealias LoadSuccess = MimeTypeF
typealias LoadingState = MimeTypeE
typealias Loading = MimeTypeE
typealias EmptyState = MimeTypeC
typealias LoadEmpty = MimeTypeC
typealias NoMoreState = MimeTypeB
typealias NoMore = MimeTypeB
typealias NoMoreDataState = MimeTypeB
typealias LoadError = ErrorState

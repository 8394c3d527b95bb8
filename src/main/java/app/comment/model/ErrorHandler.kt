package app.comment.model

/** The request error step under the name its callers give it. */
typealias ErrorHandler = app.rxsupport.ApiErrorMapper

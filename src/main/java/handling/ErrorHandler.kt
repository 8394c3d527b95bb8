package handling

/** The request error step under the name its callers give it. */
typealias ErrorHandler = app.rxsupport.ApiErrorMapper

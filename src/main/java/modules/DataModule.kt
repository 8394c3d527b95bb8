package modules

/**
 * The lazily built error mapper of the data layer (ApiErrorMapper), under the name the recommend
 * page reads it by before a request.
 */
typealias DataModule = app.rxsupport.ApiErrorMapper

package app.rxsupport

/** The shared Rx error step under the name the change-email request reads its holder by. */
typealias RxDefaults = ApiErrorMapper

package network

/** The reader's name for the error mapper that turns a failed call into the app's error (kind 16: a failed Single). */
typealias ResponseErrorMapper = errors.ErrorMapper

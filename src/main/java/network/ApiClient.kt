package network

/** The user action store's remote source under the name the action dialog requests read it by. */
typealias ApiClient = remote.UserActionRemoteSource

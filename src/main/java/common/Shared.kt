package common

/** The keyed refresh and error events (KeyedFlowCache) under the name the shelf pull worker reads. */
typealias Shared = app.rxsupport.KeyedFlowCache

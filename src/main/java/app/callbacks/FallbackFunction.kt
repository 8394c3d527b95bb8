package app.callbacks

/** A request's error step (a failure becomes an error LoadResult), under the name the channel page's load-more gives it. */
typealias FallbackFunction = app.support.StatelessFunction

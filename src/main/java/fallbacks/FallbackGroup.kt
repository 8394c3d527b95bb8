package fallbacks

/** A request's error step (a failure becomes an error LoadResult), under the name the same-author list gives it. */
typealias FallbackGroup = app.support.StatelessFunction

package app.data.mapping

/** A mapping the delegating callbacks hand a value to (kinds 4 and 8 of app.search.DelegatingCallback). */
typealias DataMapper = (Any?) -> Any?

package app.search

/** The view model's result handler by the name its callers use (modes as in SearchEventHandler). */
typealias DelegatingValueConsumer = SearchEventHandler

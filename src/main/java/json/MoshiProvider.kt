package json

/** The book cache store under the name its callers give it as the provider of the cached models' Moshi. */
typealias MoshiProvider = app.book.storage.BookCacheStore

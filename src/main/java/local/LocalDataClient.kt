package local

/** The books' local cache (its Moshi and per-book stores) under the callers' name. */
typealias LocalDataClient = app.book.storage.BookCacheStore

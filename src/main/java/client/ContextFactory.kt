package client

/** The DAO holder that opens the app's main database (kind 29), under the name CoreStore gives it. */
typealias ContextFactory = app.book.query.DelegateAdapter

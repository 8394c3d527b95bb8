package bookstate

/** The book and its settings, as the reader's book callback receives them. */
typealias ReaderBookState = app.model.BookAndExtension

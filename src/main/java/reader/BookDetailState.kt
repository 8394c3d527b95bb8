package reader

/** The reader's book state: the book and its settings, as the view model keeps it. */
typealias BookDetailState = app.model.BookAndExtension

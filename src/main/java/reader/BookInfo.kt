package reader

/** The book of the reader's book state, as the view model hands it out. */
typealias BookInfo = app.model.Book

package model

/** A book a pick-books popup offers: the popup's books are the app's Book (its detail's books). */
typealias ActionBook = app.model.Book

package app.media2

/**
 * The Epoxy model of a SearchBook row (BookGenreListItem) under the name the tag book list's
 * controller builds it by.
 */
typealias BookMoreListItemModel = app.genre.filter.BookGenreListItemModel

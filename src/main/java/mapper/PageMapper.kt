package mapper

/** A comment page's item step under the name the book detail's comment list gives it. */
typealias PageMapper = app.comments.PaginationBlock

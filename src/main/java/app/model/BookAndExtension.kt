package app.model

/**
 * Pairs a Book with its BookExtension; neither side may be null.
 */
data class BookAndExtension(
    val book: Book,
    val extension: BookExtension
)

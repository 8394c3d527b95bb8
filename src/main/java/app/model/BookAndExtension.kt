package app.model

/**
 * Pairs a Book with its BookExtension; neither side may be null.
 */
data class BookAndExtension(
    val book: Book,
    val extension: BookExtension
) {
    /** The book, as the reader view model's getBookInfo reads it. */
    val info: Book get() = book
}

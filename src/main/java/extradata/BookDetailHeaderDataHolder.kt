package extradata

import app.model.Book

/**
 * What the reader's cover page shows over its page: the book, its review count and whether the
 * book is on the shelf.
 */
class BookDetailHeaderDataHolder(val book: Book?, val reviewCount: Int?, val inLibrary: Boolean)

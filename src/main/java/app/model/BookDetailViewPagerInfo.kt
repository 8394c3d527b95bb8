package app.model

data class BookDetailViewPagerInfo private constructor(
        val bookId: String?,
        val rankType: String,
        val rankBook: ArrayList<Any>?,
        val recommendBook: ArrayList<Any>?,
        val topBooks: List<Any>?) {
    /**
     * Starts rankType empty and both rank and recommend lists empty, never null.
     */
    constructor(bookId: String?, books: List<Any>?) : this(bookId, "", ArrayList(), ArrayList(), books)

    /** The book the pager opens at (its id), under the name the pager's start lookup reads. */
    val target: String? get() = bookId
}

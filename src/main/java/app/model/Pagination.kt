package app.model

/**
 * next, allTotal and kolInfo may be null, while data and total are always present.
 */
data class Pagination(
        val data: List<Any>,
        val total: Int,
        val next: Int?,
        val allTotal: Int?,
        val kolInfo: KolInfo?
) {
    /** The page's items, as the search result mappers name them. */
    val items: List<Any> get() = data

    /** The next page's offset under the name the comment and search screens read. */
    val nextPage: Int? get() = next
}

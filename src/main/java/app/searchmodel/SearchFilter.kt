package app.searchmodel

/** The filter choices a search or tag result offers: tags, book status and sort order. */
data class SearchFilter(
    val tags: List<TagItem>,
    val status: List<StatusItem>,
    val sort: List<SortItem>,
)

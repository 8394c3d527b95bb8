package app.model

/**
 * Holds one chapter's id, title and content, all three non-null.
 */
data class EndPageChapterContent(
    val id: Int,
    val title: String,
    val content: String
) {
    /** The title, under the name the end page's recommendation card reads. */
    val chapterTitle: String
        get() = title
}

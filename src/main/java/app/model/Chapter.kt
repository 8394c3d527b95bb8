package app.model

/**
 * Only id, bookId, title, vip and price must be supplied; audioDuring defaults to -1.
 */
data class Chapter(
    val id: Int,
    val bookId: Int,
    val title: String,
    val vip: Int,
    val code: Int = 0,
    val sequence: Int = 0,
    val wordCount: Int = 0,
    val pubTime: Int = 0,
    val price: Int,
    val audioDuring: Long = -1L
) {
    /** The chapter's listed status (its vip flag, 1 a paid chapter), as the reader's chapter loader reads it. */
    val status: Int get() = vip
}

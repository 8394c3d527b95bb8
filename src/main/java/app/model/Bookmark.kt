package app.model

/**
 * Only id is nullable, so a bookmark can exist before it has one.
 */
data class Bookmark(
    val id: Int?,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
) {
    /** The id, as the reader's bookmark list deletes by it. */
    val bookmarkId: Int? get() = id
}

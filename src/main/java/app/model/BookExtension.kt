package app.model

/**
 * uid (the user id) is the only nullable field, so every other value must be supplied.
 */
data class BookExtension(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val uid: Int?,
    val isGive: Boolean,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId: Int
)

package entity

/**
 * A row of the library table: where a user stopped in a book (chapter, place in it, its index in
 * the catalog, when), and the book's settings for that user (favourite, auto-subscribe). The
 * reader saves its position in it and the auto-buy switch writes it; the extend_book views read
 * it back. [position] is the place in the chapter (column chapterPosition), [chapterIndex] the
 * chapter's index (column indexPosition).
 */
data class ReadHistoryEntity(
    val bookId: Int,
    val chapterId: Int = 0,
    val chapterIndex: Int = 0,
    val position: Int = 0,
    val chapterTitle: String? = null,
    val readTime: Long = 0L,
    val favorite: Boolean = false,
    val autoSubscribe: Boolean = false,
    val favTime: Long = 0L,
    val isGive: Int = 0,
    val userId: Int = 0,
    val badgeText: String = "",
    val badgeColor: String = "",
    val firstChapterId: Int = 0,
)

/** The same library row under the name the reader's auto-buy setting gives it. */
typealias BookSettingEntity = ReadHistoryEntity

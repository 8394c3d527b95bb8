package app.model

import com.elritix.domain.model.Image

/**
 * bookCover is an Image object, unlike the String covers elsewhere.
 */
data class ShelfGradeBook(
    val bookId: Int,
    val bookName: String,
    val sectionId: Int,
    val bookCover: Image,
    val badgeText: String,
    val badgeColor: String,
    val groupId: Int,
    /** Chapters out since the user last read it; the server sends none, so 0. */
    val unreadCount: Int = 0
) {
    /** The cover, as a shelf entry holds it. */
    val cover: Image get() = bookCover
}

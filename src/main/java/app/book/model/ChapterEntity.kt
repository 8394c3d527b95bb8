package app.book.model

/**
 * A chapter of a book known locally: its place in the list (order, highest first), whether it is
 * new to the reader, and when it was last seen updated (epoch seconds).
 */
class ChapterEntity {
    var id: Int = 0
    var bookId: Int = 0
    var order: Int = 0
    var isNew: Boolean = false
    var updateTime: Long = 0L
}

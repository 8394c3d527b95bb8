package app.book.model

/** Where a user is in a book: the chapter last opened. */
class ReadProgressEntity {
    var userId: Int = 0
    var bookId: Int = 0
    var chapterId: Int = 0
}

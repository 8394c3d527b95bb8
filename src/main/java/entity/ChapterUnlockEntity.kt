package entity

import app.book.model.ShelfEntity

/**
 * A chapter the user unlocked, as the reader records it: a row of the subscribe table
 * ([ShelfEntity]), given in the reader's argument order (book, chapter, user, whole book).
 */
fun ChapterUnlockEntity(bookId: Int, chapterId: Int, userId: Int, whole: Boolean): ShelfEntity =
    ShelfEntity(userId, chapterId, bookId, whole)

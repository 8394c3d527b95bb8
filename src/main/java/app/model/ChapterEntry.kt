package app.model

/** The reader's catalog rows are the book's chapters. */
typealias ChapterEntry = Chapter

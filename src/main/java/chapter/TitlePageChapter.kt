package chapter

/** The book's title page (chapter id -1), shown before [nextChapterId], the chapter after it. */
class TitlePageChapter(bookId: String, chapterId: Int, nextChapterId: Int?) :
    ReaderChapter(bookId, chapterId, null, nextChapterId)

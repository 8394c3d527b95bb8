package chapter

/** The reader's loaded chapter (ChapterRequest with text, ChapterPlaceholder when locked), as ChapterResultHandler names it. */
typealias ChapterResult = ReaderChapter

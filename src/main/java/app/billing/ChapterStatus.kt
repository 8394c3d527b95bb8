package app.billing

/** The state of a chapter the reader asked for: the reader's chapter, loaded or not. */
typealias ChapterStatus = chapter.ReaderChapter

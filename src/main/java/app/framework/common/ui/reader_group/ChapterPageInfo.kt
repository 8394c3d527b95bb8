package app.framework.common.ui.reader_group

/** The book's cover page for a chapter (book, chapter, neighbours, count, last flag), under the name the chapter state callback builds it by. */
typealias ChapterPageInfo = CoverPageProvider

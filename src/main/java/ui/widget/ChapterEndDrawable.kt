package ui.widget

/** The chapter-end comment block, under the name the reader fragment builds it by. */
typealias ChapterEndDrawable = pagedrawable.GiftAndCommentDrawable

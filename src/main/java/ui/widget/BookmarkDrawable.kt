package ui.widget

/** The page's bookmark mark, under the name the reader fragment builds it by. */
typealias BookmarkDrawable = pagedrawable.BookmarkDrawable

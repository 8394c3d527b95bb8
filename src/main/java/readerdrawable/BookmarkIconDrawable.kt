package readerdrawable

/** The page's bookmark mark, under the name the reader page reads its icon by. */
typealias BookmarkIconDrawable = pagedrawable.BookmarkDrawable

package readerdrawable

/** The chapter-end comment block, under the name the reader page sets its count by. */
typealias CommentCountDrawable = pagedrawable.GiftAndCommentDrawable

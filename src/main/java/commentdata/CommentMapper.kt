package commentdata

/** One page of comments from the comment API as the app's Pagination, under the name the reader's book comments map it by. */
typealias CommentMapper = commentmappers.CommentPageMapper

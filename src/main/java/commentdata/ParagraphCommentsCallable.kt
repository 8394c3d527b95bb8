package commentdata

/** The chapter's comment data (cached for 30 minutes, or fetched), under the name the reader's paragraph comments load it by. */
typealias ParagraphCommentsCallable = app.comments.CommentLoader

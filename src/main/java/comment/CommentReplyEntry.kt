package comment

/** A comment or a reply in a list, under the name the shared id matcher (CaseDispatchFunction kinds 0 and 3) casts it to. */
typealias CommentReplyEntry = Comment

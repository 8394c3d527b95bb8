package commentapi

/** The comment store's API holder under the name the detail's comment view model reads it. */
typealias CommentRemoteDataSource = app.comment.CommentApiHolder

package api

/** The comment API holder (its Retrofit), as the chapter comment loader reads it from the comment store. */
typealias RemoteSource = app.comment.CommentApiHolder

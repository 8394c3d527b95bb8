package commentdata

/** The comment repository (ServiceLocator.getCommentRepository()) under the name the detail's comment code gives it. */
typealias CommentRepository = app.dispatch3.Dispatcher

package common

/** The comment more-menu popup: the highlight dispatcher that shows a menu over its anchor, as the comment list builds it. */
typealias CommentPopup = app.dispatch3.Dispatcher

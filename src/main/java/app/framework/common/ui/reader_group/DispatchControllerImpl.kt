package app.framework.common.ui.reader_group

/** The chapter step callback (kind 2: the fetched chapter comment data saved in the comment store), as the chapter comment loader builds it. */
typealias DispatchControllerImpl = ChapterLoadAction

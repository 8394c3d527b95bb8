package app.framework.common.ui.reader_group

/** The view model's actions under the name it gives them: ReaderGroupAction (kind 1 reports a book added to the library). */
typealias ReaderAction = ReaderGroupAction

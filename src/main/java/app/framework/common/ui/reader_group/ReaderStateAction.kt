package app.framework.common.ui.reader_group

/** ReaderGroupFragment's state handlers, under the name the fragment gives them. */
typealias ReaderStateAction = ReaderGroupActionHandler

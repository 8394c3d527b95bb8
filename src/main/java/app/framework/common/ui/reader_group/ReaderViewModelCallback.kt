package app.framework.common.ui.reader_group

/** ReaderViewModel's stream callbacks, under the name the view model gives them. */
typealias ReaderViewModelCallback = ReaderStateHandler

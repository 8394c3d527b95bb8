package app.framework.common.ui.reader_group

/** The view model's book callbacks: ReaderGroupEventHandler (kind 0 the book's library rows, 1 the book and its settings, 2 an add-to-library error). */
typealias ReaderBookCallback = ReaderGroupEventHandler

package app.framework.common.ui.reader_group

/** The reader view's listeners of ReaderGroupFragment, under the name the fragment gives them. */
typealias ReaderListener = ReaderEventListener

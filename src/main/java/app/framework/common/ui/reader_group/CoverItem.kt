package app.framework.common.ui.reader_group

/** The book's cover page in the reader, under the name ReaderGroupFragment gives it. */
typealias CoverItem = CoverPageProvider

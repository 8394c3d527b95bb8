package app.framework.common.ui.reader_group

/** The fragment's Rx consumer and filter adapter, under the name ReaderGroupFragment gives it. */
typealias ActionConsumer = ReaderGroupHandler

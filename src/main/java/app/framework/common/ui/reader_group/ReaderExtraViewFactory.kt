package app.framework.common.ui.reader_group

/** The pages' height calculator, under the name ReaderGroupFragment gives it. */
typealias ReaderExtraViewFactory = pagelayout.PageHeightCalculator

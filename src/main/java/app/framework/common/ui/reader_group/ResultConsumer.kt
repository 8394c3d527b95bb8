package app.framework.common.ui.reader_group

/** ReaderGroupFragment's consumer of one-argument callbacks: the app's one Rx callback adapter. */
typealias ResultConsumer = com.alvozo.app.FunctionConsumer

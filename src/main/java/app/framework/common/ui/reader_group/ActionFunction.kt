package app.framework.common.ui.reader_group

/** The Rx callback adapter under the name the reader's download streams use. */
typealias ActionFunction = com.alvozo.app.FunctionConsumer

package app.handlers

/** A request's error step under the name the hot words cache gives it: each failure handed to a function. */
typealias ErrorConsumer = com.elritix.data.FunctionAdapter

package app.consumers

/** A request's result step under the name the hot words cache gives it: each value handed to a function. */
typealias ResultConsumer = com.elritix.data.FunctionAdapter

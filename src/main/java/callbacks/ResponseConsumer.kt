package callbacks

/** The reactive step that hands each value on to a function, under the name the book requests give it. */
typealias ResponseConsumer = com.elritix.data.FunctionAdapter

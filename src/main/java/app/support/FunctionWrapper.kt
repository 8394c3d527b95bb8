package app.support

/** A stream step handing each value to a function, under the name the reading preference screen gives it. */
typealias FunctionWrapper = com.elritix.data.FunctionAdapter

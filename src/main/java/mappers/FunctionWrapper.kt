package mappers

/** A stream step handing each value to a function (FunctionAdapter), under the name the same-author list gives it. */
typealias FunctionWrapper = com.elritix.data.FunctionAdapter

package operations

/** A function as a reactive stream's step (the tree's FunctionAdapter; kind 7 the response check). */
typealias Operation = com.elritix.data.FunctionAdapter

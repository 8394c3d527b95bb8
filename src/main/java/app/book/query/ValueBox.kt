package app.book.query

/** A box holding one value: the tree's ValueHolder, under the name SharedStateHolder reads. */
typealias ValueBox = holder.ValueHolder

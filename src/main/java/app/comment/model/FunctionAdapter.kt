package app.comment.model

/**
 * The Rx callback adapter under the name the data layer's Java callables use (a class, as Java
 * does not see a typealias).
 */
class FunctionAdapter(delegate: Any, kind: Int) : com.alvozo.app.FunctionConsumer(delegate, kind)

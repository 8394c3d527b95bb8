package results

/**
 * The user store's balance reloads (UserStoreAction types 3 and 4): once the fetched balance is
 * stored, the stream hands on the [request] that started the reload, so the reload stream keeps
 * its own values. [kind] only tells the two call sites apart.
 */
class ResultMapper(val request: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = request
}

/**
 * The error side of the same reloads: a failed balance request hands on its [request] too, so one
 * failure does not end the reload stream. [kind] only tells the two call sites apart.
 */
class ErrorResultFunction(val request: Any, val kind: Int) : io.reactivex.functions.Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = request
}

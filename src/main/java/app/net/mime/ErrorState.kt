package app.net.mime

/** A failed load: the error's [code] and its description [desc]. */
data class ErrorState(val code: Int, val desc: String) : LoadState() {
    val message: String get() = desc
    val detail: String get() = desc

    /** A failed request's error, resolved to the server's code and description. */
    constructor(error: Throwable) : this(app.book.query.ErrorMapper.resolve(error).code, app.book.query.ErrorMapper.resolve(error).desc)
}

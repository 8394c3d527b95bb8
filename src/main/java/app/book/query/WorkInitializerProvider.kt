package app.book.query

/** Hands out the work initializer on get. */
interface WorkInitializerProvider {
    fun get(): Any
}

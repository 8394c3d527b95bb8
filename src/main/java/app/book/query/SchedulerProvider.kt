package app.book.query

/** Hands out the event scheduler on get. */
interface SchedulerProvider {
    fun get(): Any
}

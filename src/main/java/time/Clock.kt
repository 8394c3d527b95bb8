package time

/** A source of the current time in milliseconds. */
interface Clock {
    fun getTime(): Long
}

package app.billing

/**
 * A countdown handed to the reader's pages: [seconds] long; [kind] says what it counts down (29:
 * the forced ad the reader starts on a page change).
 */
class TimerEvent(val seconds: Int, val kind: Int) {
    /** The countdown's length in milliseconds, as the page's extra view times it. */
    val millis: Long
        get() = seconds * 1000L
}

package app.cache

/** A load request stamped with the elapsed-realtime millis it was made at. */
class ExpiringEntry {
    var timestamp: Long = 0L
}

package app.book.query

/** Reschedules the events still pending when the event runtime starts. */
interface WorkInitializer

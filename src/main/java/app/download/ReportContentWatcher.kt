package app.download

/** Hears each value of a watched stream (a report's content as it changes). */
fun interface ReportContentWatcher {
    operator fun invoke(value: Any?): Any?
}

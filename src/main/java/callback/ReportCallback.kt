package callback

/** A listener of the book report dialog: its reason's (one argument) or its chapter report's. */
typealias ReportCallback = kotlin.Function<Any?>

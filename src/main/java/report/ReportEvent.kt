package report

/** One event reported to the data transport: its name and its fields. */
class ReportEvent(val name: String, val fields: Map<String, Any?>)

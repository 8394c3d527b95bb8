package app.model

/**
 * The answer to a reading-time report: seconds until the next report (0 for none), whether new
 * reading tasks were completed, the notice to show and the ids of those tasks.
 */
data class ReadReport(
    val nextTime: Long,
    val message: String,
    val newRemind: Boolean,
    val ids: List<Int>,
)

package app.book.model

/**
 * A user's reading time on one day: date is the day's start in epoch seconds; readSeconds is all
 * time read that day and validSeconds the part that counts towards rewards.
 */
data class DailyReadTime(
    val date: Int,
    val userId: Int,
    @JvmField val readSeconds: Int,
    @JvmField val validSeconds: Int,
) {
    companion object {
        /** A copy of [from] with new counters, keeping its day and user (the [kept] fields, 3: both). */
        @JvmStatic
        fun copy(from: DailyReadTime, readSeconds: Int, validSeconds: Int, kept: Int) =
            from.copy(readSeconds = readSeconds, validSeconds = validSeconds)
    }
}

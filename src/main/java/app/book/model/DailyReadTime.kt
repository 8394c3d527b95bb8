package app.book.model

/**
 * A user's reading time on one day: date is the day's start in epoch seconds; readSeconds is all
 * time read that day and validSeconds the part that counts towards rewards.
 */
data class DailyReadTime(
    val date: Int,
    val userId: Int,
    val readSeconds: Int,
    val validSeconds: Int,
)
